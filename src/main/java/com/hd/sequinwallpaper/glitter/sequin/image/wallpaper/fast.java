/*
 * Shows eight image links, each with two labels, taking all text and store keys from the "fiona"
 * preferences. Clicking an image reads its key at click time and passes it to this screen's
 * openStorePage. At start it writes the "jukebox" value into "dyer", which collagen's onResume
 * checks on return, and it may run a full-window alarm step gated by the actual limits built from
 * promoting41. The share menu item sends fallbackUrl plus this app's package name as text, with
 * the MIME type from "undp".
 */
package com.hd.sequinwallpaper.glitter.sequin.image.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * A screen of store links. Every label and target comes from the "fiona" preferences. Each image
 * opens openStorePage with its own key, and each item's second label repeats "plasma".
 */
public class fast extends Activity {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Read from "jukebox" and written to "dyer" in onCreate.
     */
    String savedState;
    /**
     * Read from "pale", a different key from the one collagen uses for its primaryId ("coke").
     */
    String primaryId;
    String targetPackage;
    String empty;

    String browserSetting, chooseSetting, marketUrl, fallbackUrl, urlPrefix;

    /**
     * The MIME type for the share intent, read from "undp".
     */
    String mimeType;

    /**
     * Finishes the screen, and its View parameter fits the signature used by layout onClick
     * attributes.
     */
    public void exits(View view){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.april);

        Button buttonhello = (Button) findViewById(R.id.vaccines);
        // The "vaccines" button only closes the screen.
        buttonhello.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View v)
            {
                finish();
            }
        });

        prefs = getSharedPreferences("fiona", Context.MODE_PRIVATE);

        empty = "";

        savedState = prefs.getString("jukebox", empty);
        primaryId = prefs.getString("pale", empty);

        marketUrl = prefs.getString("suvimal","");
        fallbackUrl = prefs.getString("horseback", "");

        urlPrefix = prefs.getString("sentinel", "");

        browserSetting = prefs.getString("browser", "");

        targetPackage = prefs.getString("neer", "");

        mimeType = prefs.getString("undp", "");

        chooseSetting = prefs.getString("choose", "");

        SharedPreferences.Editor editor = getSharedPreferences("fiona", Context.MODE_PRIVATE).edit();
        // collagen's onResume compares this value with its own states when the user returns from
        // this screen.
        editor.putString("dyer", savedState).apply();

        TextView messageText;
        messageText = (TextView) findViewById(R.id.tele);
        messageText.setText(prefs.getString("sanobar", empty));

        messageText = (TextView) findViewById(R.id.astros);
        messageText.setText(prefs.getString("licensure", empty));

        ImageView imageView = (ImageView) findViewById(R.id.header);
        messageText = (TextView) findViewById(R.id.init);
        messageText.setText(prefs.getString("plasma", empty));

        // The key is read inside onClick rather than once here, so a changed "prediction" value
        // takes effect on the next click. The same holds for the seven listeners below.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStorePage(fast.this, prefs.getString("prediction", empty));
            }
        });

        messageText = (TextView) findViewById(R.id.braces);
        messageText.setText(prefs.getString("eric", empty));

        imageView = (ImageView) findViewById(R.id.hansen);
        messageText = (TextView) findViewById(R.id.discharge);
        messageText.setText(prefs.getString("plasma", empty));

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStorePage(fast.this, prefs.getString("tarakeshwar", empty));
            }
        });

        messageText = (TextView) findViewById(R.id.grabs);
        messageText.setText(prefs.getString("manager", empty));

        imageView = (ImageView) findViewById(R.id.until);
        messageText = (TextView) findViewById(R.id.students);
        messageText.setText(prefs.getString("plasma", empty));

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStorePage(fast.this, prefs.getString("snakes", empty));
            }
        });

        messageText = (TextView) findViewById(R.id.gentleman);
        messageText.setText(prefs.getString("decide", empty));

        imageView = (ImageView) findViewById(R.id.vets);
        messageText = (TextView) findViewById(R.id.competitor);
        messageText.setText(prefs.getString("plasma", empty));

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStorePage(fast.this, prefs.getString("legacy", empty));
            }
        });

        messageText = (TextView) findViewById(R.id.otter);
        messageText.setText(prefs.getString("jingle", empty));

        imageView = (ImageView) findViewById(R.id.lesser);
        messageText = (TextView) findViewById(R.id.seek);
        messageText.setText(prefs.getString("plasma", empty));

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStorePage(fast.this, prefs.getString("quickcheck", empty));
            }
        });

        messageText = (TextView) findViewById(R.id.prakat);
        messageText.setText(prefs.getString("lamp", empty));

        imageView = (ImageView) findViewById(R.id.mutation);
        messageText = (TextView) findViewById(R.id.ipswich);
        messageText.setText(prefs.getString("plasma", empty));

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStorePage(fast.this, prefs.getString("instinct", empty));
            }
        });

        messageText = (TextView) findViewById(R.id.umashankar);
        messageText.setText(prefs.getString("jaishankar", empty));

        imageView = (ImageView) findViewById(R.id.brunei);
        messageText = (TextView) findViewById(R.id.announce);
        messageText.setText(prefs.getString("plasma", empty));

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStorePage(fast.this, prefs.getString("griffith", empty));
            }
        });

        messageText = (TextView) findViewById(R.id.compensate);
        messageText.setText(prefs.getString("hyper", empty));

        imageView = (ImageView) findViewById(R.id.careful);
        messageText = (TextView) findViewById(R.id.grateful);
        messageText.setText(prefs.getString("plasma", empty));

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStorePage(fast.this, prefs.getString("fall", empty));
            }
        });

        // The background is set in code to black, after all labels and listeners are in place.
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.mainLL);
        relativeLayout.setBackgroundColor(Color.BLACK);

        Gson gson = new Gson();
        String loadString = prefs.getString("sailing", empty);
        // An empty "sailing" string gives no payload object, and a missing promoting41 is
        // defaulted to "" next.
        buddhapriya payload = gson.fromJson(loadString, buddhapriya.class);

        if(payload.promoting41 == null)
        {
            payload.promoting41 = "";
        }
        // Runs before the alarm count queries below.
        alarm.loadSettings(this);
        actual settings005 = new actual(payload.promoting41);

        // These are the same gates as collagen's full-window step, but keyed on this screen's
        // primaryId from "pale" and the limits from promoting41, with "peripheral" read from
        // preferences.
        if(alarm.dailyShows(this,primaryId) < settings005.showLimit && alarm.dailyClicks(this,primaryId) < settings005.clickLimit && prefs.getLong("peripheral",0) < 1
                && prefs.getBoolean("uncertain",false))
                {
            if(alarm.isDue(this, primaryId, settings005.offset, settings005.every, settings005.limit)) {

                alarm.setNetwork(settings005.network);
                // The network comes from the same settings005 object that passed isDue.
                alarm.loadAndShow(settings005.adUnitId, this, settings005.countdown, primaryId);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.amazed, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share: {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The shared text is fallbackUrl followed by this app's package name. For example,
                // "w/" and "x.y" give "w/x.y".
                intent.putExtra(Intent.EXTRA_TEXT, fallbackUrl + getPackageName());
                intent.setType(mimeType);
                // The intent is started directly, without a chooser.
                startActivity(intent);
                return true; }
            default:
                // Any other item falls through to the Activity default.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    /**
     * Same logic as collagen's openStorePage, but it uses this screen's fields loaded in onCreate. Edits
     * to one copy do not reach the other.
     */
    public void openStorePage(Context context, String storeName) {
        // This copy reads marketUrl, fallbackUrl and targetPackage as loaded in onCreate, so a key
        // clicked before onCreate has finished cannot reach it.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to alarm.onCountdownResult, and super is not called.
        alarm.onCountdownResult(requestCode, resultCode, data);
    }

}
