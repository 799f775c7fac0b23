/*
 * Drives a screen with a start button, a proceed button, a finish button and an optional rating
 * bar, taking every label and setting from the private "fiona" preferences. onCreate reads those
 * settings and counters, parses the "sailing" payload, and compares alarm counts with actual
 * limits to decide whether to run a full-window alarm step, whether to show the rating bar, and
 * whether to preload an item for secondaryId. The start button opens a store page once, opens a
 * browser link, or starts fast, and proceed either shows the preloaded item or finishes. Every
 * screen writes the shared "dyer" preference, and onResume reads it on each return after the first
 * to decide whether to stay or finish.
 */
package com.hd.sequinwallpaper.glitter.sequin.image.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class collagen extends Activity {
    Button startButton;
    Button proceedButton;
    SharedPreferences prefs;
    /**
     * Counts onResume calls since onCreate set it to 0. The first call is the initial display, so
     * onResume does its work only from the second call on, that is, after the user comes back.
     */
    long resumeCount;
    /**
     * All of these are loaded in onCreate. malharCount and peripheralCount are also raised in
     * memory next to their stored keys, so later checks in the same screen see the new value
     * without rereading preferences.
     */
    long nicelyCount, savesCount, decidedCount, electiveCount, launchCount, peripheralCount, malharCount;
    buddhapriya payloadHolder;
    SharedPreferences.Editor editor;
    /**
     * Each of these is loaded once in onCreate from its own "fiona" key. homeState is the value
     * this screen writes back to "dyer", and stateOne, stateTwo and launchState are the other
     * "dyer" values that onResume or the start button work with.
     */
    String homeState, stateOne, stateTwo, primaryId, secondaryId, targetPackage, empty, browserSetting,
            cleansingSetting, colorSetting, nousSetting, awfulSetting, truthsSetting, stirSetting,
            avadheshSetting, marketUrl, fallbackUrl, trackingId, urlPrefix, launchState;
    String allowedA, allowedB;
    /**
     * defaultFlags is the fallback text parsed when "souvenir" is missing, and expectedCode is
     * compared with payload.edmund.
     */
    String defaultFlags, expectedCode;
    /**
     * Added to the browser intent in LinkClickListener.
     */
    int intentFlags;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resumeCount = 0;

        payloadHolder = new buddhapriya();

        // A missing key reads as "" for strings, 0 for counts and false for "uncertain".
        prefs = getSharedPreferences("fiona", Context.MODE_PRIVATE);

        homeState = prefs.getString("pradyot", "");
        primaryId = prefs.getString("coke", "");
        secondaryId = prefs.getString("hazardous", "");
        stateOne = prefs.getString("comedies", "");
        stateTwo = prefs.getString("kirsten", "");
        launchState = prefs.getString("ebook", "");
        trackingId = prefs.getString("upload","");

        allowedA = prefs.getString("panda", "");
        allowedB = prefs.getString("revolving","");

        targetPackage = prefs.getString("neer", "");

        empty = "";
        cleansingSetting = prefs.getString("cleansing", "");
        colorSetting = prefs.getString("color", "");
        nousSetting = prefs.getString("nous", "");
        awfulSetting = prefs.getString("awful", "");
        truthsSetting = prefs.getString("truths", "");
        stirSetting = prefs.getString("stir", "");
        avadheshSetting = prefs.getString("avadhesh", "");

        marketUrl = prefs.getString("suvimal","");
        fallbackUrl = prefs.getString("horseback", "");

        urlPrefix = prefs.getString("sentinel", "");

        browserSetting = prefs.getString("browser", "");
        defaultFlags = prefs.getString("caesar", "");

        expectedCode = prefs.getString("hush","");

        // The stored text is parsed as an int, and defaultFlags ("caesar") is parsed instead when
        // "souvenir" is missing. For example, a stored "12" gives 12.
        intentFlags = Integer.parseInt(prefs.getString("souvenir", defaultFlags));

        SharedPreferences.Editor editor = getSharedPreferences("fiona", Context.MODE_PRIVATE).edit();
        // Sets "dyer" back to homeState, the baseline that onResume compares against. fast and the
        // browser branch overwrite it before this screen resumes.
        editor.putString("dyer", homeState).apply();

        Gson gson = new Gson();
        String loadString = prefs.getString("sailing","");
        // Fields missing from the JSON come back null, which is why the promoting strings are
        // checked for null before use.
        buddhapriya payload = gson.fromJson(loadString, buddhapriya.class);

        nicelyCount = prefs.getLong("nicely", 0);
        savesCount = prefs.getLong("saves", 0);

        decidedCount = prefs.getLong("decided", 0);
        // The key "burbank" feeds electiveCount, which is added to decidedCount in the centering
        // test.
        electiveCount = prefs.getLong("burbank", 0);

        launchCount = prefs.getLong("launch", 0);
        peripheralCount = prefs.getLong("peripheral", 0);
        malharCount = prefs.getLong("malhar", 0);

        setContentView(R.layout.newspaper);
        startButton = (Button) findViewById(R.id.chandraraj);
        startButton.setText(prefs.getString("mattresses", ""));
        proceedButton = (Button) findViewById(R.id.performers);
        proceedButton.setText(prefs.getString("ship", ""));

        startButton.setOnClickListener(new LinkClickListener(this));

        proceedButton.setOnClickListener(new ProceedClickListener(this));


        Button finishButton = (Button) findViewById(R.id.garments);

        RatingBar ratingBar = (RatingBar) findViewById(R.id.till);
        // The rating bar starts hidden and only the rating branch below makes it visible.
        ratingBar.setVisibility(View.GONE);

        finishButton.setOnClickListener(new FinishClickListener(this));

        // A missing promoting31 becomes "" before it reaches actual.
        if(payload.promoting31 == null)
        {
            payload.promoting31 = "";
        }
        // Runs before the first alarm count query in this method.
        alarm.loadSettings(this);

        actual settings001 = new actual(payload.promoting31);

        boolean doWindowFull = false;

        // The full-window step needs all of these: both alarm counts for primaryId under the
        // actual limits, no recorded "peripheral" visit, and "uncertain" set. Even then, isDue
        // has the final say.
        if(alarm.dailyShows(this, primaryId) < settings001.showLimit && alarm.dailyClicks(this, primaryId) < settings001.clickLimit && peripheralCount < 1
                && prefs.getBoolean("uncertain", false)) {
            if (alarm.isDue(this, primaryId, settings001.offset, settings001.every, settings001.limit))
            {
                doWindowFull = true;
            }
        }

        // The rating branch requires four things: no counted show for trackingId, no full-window
        // step on this launch, no store visit recorded, and fewer than five centred showings. For
        // example, with malharCount at 4 the branch runs, and if it centres the button, the stored
        // count reaches 5 and the branch is skipped on every later launch.
        if(alarm.dailyShows(this,trackingId) == 0 && !doWindowFull
                && peripheralCount < 1
                && malharCount < 5) {

            TextView brand = (TextView) findViewById(R.id.rest);
            brand.setText(prefs.getString("refundable", ""));

            ratingBar.setVisibility(View.VISIBLE);

            gson = new Gson();
            loadString = prefs.getString("sailing", "");
            // The payload is parsed again from "sailing", and the later promoting32 steps use this
            // copy.
            payload = gson.fromJson(loadString, buddhapriya.class);

            if (payload.promoting32 == null) {
                payload.promoting32 = "";
            }

            // when true, only the start button is shown, centered
            boolean centerStart = (!prefs.getBoolean("uncertain", false) || alarm.dailyShows(this, trackingId) == 0)
                    && nicelyCount + savesCount > payload.hudson && payload.edmund.equals(expectedCode)
                    || decidedCount + electiveCount > 15 && nicelyCount + savesCount > 1;

            // centerStart groups as (three conditions) || (two conditions), because && binds
            // tighter than ||. For example, decided 10 plus burbank 6 gives 16 > 15, and with
            // nicely plus saves equal to 2 it is true whatever the first group says.
            if (centerStart) {
                proceedButton.setVisibility(View.GONE);

                Button button = (Button) findViewById(R.id.chandraraj);

                RelativeLayout.LayoutParams laparams = (RelativeLayout.LayoutParams) button.getLayoutParams();
                // A value of 0 removes the right alignment, and TRUE centres the start button now
                // that proceed is gone.
                laparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                laparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                button.setLayoutParams(laparams);

                this.editor = prefs.edit();
                // Raising the stored "malhar" here, together with the field below, is what makes
                // the malharCount < 5 gate limit centering to five launches in total.
                this.editor.putLong("malhar", 1 + prefs.getLong("malhar", 0));
                this.editor.apply();

                prefs = getSharedPreferences("fiona", Context.MODE_PRIVATE);

                malharCount += 1;
            }

        } else {
            // When the rating branch is skipped, the same TextView shows the "teamwork" text
            // instead.
            TextView brand = (TextView) findViewById(R.id.rest);
            brand.setText(prefs.getString("teamwork", ""));
        }

        TextView brand = (TextView) findViewById(R.id.reliance);
        brand.setText(prefs.getString("guard", ""));

        brand = (TextView) findViewById(R.id.smoked);
        brand.setText(prefs.getString("goals", ""));

        // Runs only when the isDue check above passed, using the same settings001 values.
        if(doWindowFull)
        {
            // The network is set from the same settings001 object right before loadAndShow.
            alarm.setNetwork(settings001.network);
            alarm.loadAndShow(settings001.adUnitId, this, settings001.countdown, primaryId);
        }

        // This is needed when the rating branch did not run, because only that branch defaulted
        // promoting32 on its reparsed payload.
        if(payload.promoting32 == null)
        {
            payload.promoting32 = "";
        }

        actual settings007 = new actual(payload.promoting32);

        // This is the same gate as the full-window step, but keyed on secondaryId and promoting32,
        // and with no isDue check.
        if(alarm.dailyShows(this,secondaryId) < settings007.showLimit && alarm.dailyClicks(this,secondaryId) < settings007.clickLimit && peripheralCount < 1
                && prefs.getBoolean("uncertain",false)) {

            alarm.setNetwork(settings007.network);
            // onCreate and onResume are the places in this file that preload for secondaryId, and
            // ProceedClickListener later checks alarm.isPreloaded before showing.
            alarm.preload(settings007.adUnitId, this, secondaryId);
        }

    }

    @Override
    protected void onDestroy() {

        SharedPreferences.Editor editor = getSharedPreferences("fiona", Context.MODE_PRIVATE).edit();
        // Leaves "dyer" at homeState when the screen is torn down.
        editor.putString("dyer", homeState).apply();

        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();

        ++resumeCount;

        boolean proceed = false;

        // proceed starts true on every return. Below, it stays true when "dyer" equals stateOne or
        // homeState, or equals stateTwo while alarm.salary equals primaryId. Any other value
        // clears it. For example, if fast wrote a "jukebox" value that matches none of these, the
        // screen finishes.
        if(resumeCount > 1) proceed = true;

        if(resumeCount > 1) {

            if (getSharedPreferences("fiona", Context.MODE_PRIVATE).getString("dyer", "").equals(stateOne))
            {
                proceed = true;
            }
            else
            {
                if (getSharedPreferences("fiona", Context.MODE_PRIVATE).getString("dyer","").equals(stateTwo)) {
                    if (!(alarm.salary.equals(primaryId))) {
                        proceed = false;
                    }
                } else {
                    if (!getSharedPreferences("fiona", Context.MODE_PRIVATE).getString("dyer", "").equals(homeState)) {
                        proceed = false;
                    }
                }
            }

            if(proceed) {

                Gson gson = new Gson();
                String loadString = prefs.getString("sailing", "");
                buddhapriya payload = gson.fromJson(loadString, buddhapriya.class);

                if (payload.promoting32 == null) {
                    payload.promoting32 = "";
                }

                actual settings003 = new actual(payload.promoting32);

                // Unlike onCreate, this gate reads "peripheral" from preferences, so a store visit
                // recorded by LinkClickListener counts here even before a relaunch.
                if(alarm.dailyShows(this,secondaryId) < settings003.showLimit && alarm.dailyClicks(this,secondaryId) < settings003.clickLimit && prefs.getLong("peripheral", 0) < 1
                        && prefs.getBoolean("uncertain",false))
                        {
                        // When alarm.isPreloaded holds, the step runs only if alarm.doctoral differs
                        // from secondaryId. Otherwise it runs straight away.
                        if(alarm.isPreloaded(this)) {
                            if(!(alarm.doctoral.equals(secondaryId)))
                            {
                                alarm.dropAds(this);
                                alarm.setNetwork(settings003.network);
                                alarm.preload(settings003.adUnitId, this, secondaryId);
                            }
                        } else {
                            alarm.setNetwork(settings003.network);
                            alarm.preload(settings003.adUnitId, this, secondaryId);
                        }
                }
            }

            // Both paths reset "dyer" to homeState, so the next return is judged against the
            // baseline again, and only a failed check closes the screen.
            if(!proceed) {
                SharedPreferences.Editor editor = getSharedPreferences("fiona", Context.MODE_PRIVATE).edit();
                editor.putString("dyer", homeState).apply();
                finish();
            } else {
                SharedPreferences.Editor editor1 = getSharedPreferences("fiona", Context.MODE_PRIVATE).edit();
                editor1.putString("dyer", homeState).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to alarm.onCountdownResult, and super is not called.
        alarm.onCountdownResult(requestCode, resultCode, data);
    }

    /**
     * Resolves marketUrl + storeName and launches the first matching activity whose package equals
     * targetPackage, bound to that component. If nothing matches, including an empty
     * targetPackage, it opens fallbackUrl + storeName with no component. For example, storeName
     * "a.b" with marketUrl "m/" resolves "m/a.b". startActivity may throw
     * ActivityNotFoundException, which LinkClickListener catches.
     */
    public void openStorePage(Context context, String storeName) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + storeName));
        PackageManager packageManager = context.getPackageManager();
        boolean marketFound = false;

        // find all applications able to handle our goToMarket Intent
        List<ResolveInfo> otherApps = packageManager.queryIntentActivities(goToMarket, 0);
        for (int i = 0; i < otherApps.size(); i++) {
            ResolveInfo otherApp = otherApps.get(i);

            // look for the configured store application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals(targetPackage)) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the store was already open on another page
                //  this make sure it still go to the app page you requested
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the store app is allowed to
                // intercept the intent
                goToMarket.setComponent(componentName);
                context.startActivity(goToMarket);
                // Setting marketFound stops the scan at the first match and skips the web
                // fallback.
                marketFound = true;

                break;

            }
        }

        // if the store app is not present on device, open web browser
        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl
                    + storeName));
            context.startActivity(webIntent);
        }
    }

    /**
     * Reparses "sailing" on every click, so config saved after onCreate applies. The screen stays
     * only when isDue approves and alarm.isPreloaded holds; in every other case it finishes.
     */
    class ProceedClickListener implements View.OnClickListener
    {
        final collagen activity;

        ProceedClickListener(collagen activity) {

            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            Gson gson;
            String loadString;
            buddhapriya payload;
            gson = new Gson();
            loadString = prefs.getString("sailing", "");
            payload = gson.fromJson(loadString, buddhapriya.class);

            if (payload.promoting32 == null) {
                payload.promoting32 = "";
            }

            // Built from the freshly parsed promoting32, so limits saved after onCreate apply on
            // this click.
            actual settings004 = new actual(payload.promoting32);

            boolean doWindowFull = false;

            // These are the same gates as the preload in onCreate and onResume, plus isDue, and
            // "peripheral" is read from preferences.
            if(alarm.dailyShows(activity,secondaryId) < settings004.showLimit && alarm.dailyClicks(activity,secondaryId) < settings004.clickLimit && prefs.getLong("peripheral", 0) < 1
                    && prefs.getBoolean("uncertain", false)) {
                if (alarm.isDue(activity, secondaryId, settings004.offset, settings004.every, settings004.limit))
                {
                    doWindowFull = true;
                }
            }

            if(doWindowFull) {
                if(alarm.isPreloaded(activity))
                {
                    alarm.showPreloaded(activity, settings004.countdown, secondaryId);
                }
                else
                {
                    activity.finish();
                }

            } else {
                activity.finish();
            }

        }
    }

    /**
     * Closes the screen without touching "dyer", and onDestroy then resets it to homeState.
     */
    class FinishClickListener implements View.OnClickListener
    {
        final collagen activity;

        FinishClickListener(collagen activity) {

            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * Parses "sailing" once in its constructor, during onCreate, so the hypothesis checks use the
     * payload as it stood when the screen was built, unlike ProceedClickListener, which reparses
     * on each click.
     */
    class LinkClickListener implements View.OnClickListener
    {
        final collagen activity;

        buddhapriya payload;

        LinkClickListener(collagen activity) {

            this.activity = activity;

            Gson gson = new Gson();
            String loadString = prefs.getString("sailing","");
            payload = gson.fromJson(loadString, buddhapriya.class);

        }

        @Override
        public void onClick(View v) {

            // These are the rating branch's gates from onCreate, without the full-window
            // condition. After a store visit, peripheralCount is at least 1, so later clicks move
            // on to the branches below.
            if(alarm.dailyShows(activity,trackingId) == 0
                    && (peripheralCount < 1)
                    && (malharCount < 5)
                    ) {
                try {
                    openStorePage(activity, activity.getPackageName());
                    // "peripheral" is raised only after openStorePage returns; a throw skips the raise
                    // and ends the screen. Raising both the stored count and the field makes this
                    // branch run at most once.
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("peripheral", 1 + activity.prefs.getLong("peripheral", 0));
                    activity.editor.apply();
                    prefs = getSharedPreferences("fiona", Context.MODE_PRIVATE);
                    activity.peripheralCount++;
                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }
            }
            else if (
                    ((nicelyCount + savesCount) % 2 == 0 && payload.hypothesis.toLowerCase().equals(allowedA))
                    || payload.hypothesis.toLowerCase().equals(allowedB))
            {
                // Reached when the lowercased hypothesis equals allowedA and nicely plus saves is
                // even, or equals allowedB in any case. allowedA and allowedB are compared exactly
                // as stored. For example, with a sum of 3, only an allowedB match gets here, and
                // everything else opens fast.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        urlPrefix + activity.prefs.getString("dooyoo", "")));
                // Uses the flags parsed from "souvenir" or "caesar" in onCreate.
                browserIntent.addFlags(intentFlags);
                try {

                    SharedPreferences.Editor editor = getSharedPreferences("fiona", Context.MODE_PRIVATE).edit();
                    // "dyer" is set to launchState before the launch, so when the user comes back,
                    // onResume judges launchState against stateOne, stateTwo and homeState. The
                    // write has already happened if startActivity throws.
                    editor.putString("dyer", launchState).apply();

                    activity.startActivity(browserIntent);
                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }
            } else {
                // fast writes its own "jukebox" value to "dyer" as it starts, and that value is
                // what onResume here checks on return.
                Intent intent = new Intent(activity, fast.class);
                activity.startActivity(intent);
            }
        }
    }

}
