/*
 * Wraps AdMob, Facebook and Unity interstitials behind static methods and keeps day-stamped
 * per-tag counters of shows and clicks in the "fiona" preferences file. The setup order is
 * loadSettings, which reads the network keys, request code and date separator, and then
 * setNetwork. After that, loadAndShow and preload create an ad for whichever stored key equals the
 * chosen network. showLoaded and showPreloaded count a show and then either call showAd at once or
 * start lever and wait for onCountdownResult. isDue and the daily readers give callers frequency
 * data, and dropAds releases the ads. Every field is static, so each load call replaces the
 * activity, tag and ad objects that listeners from earlier calls read.
 */
package com.hd.sequinwallpaper.glitter.sequin.image.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

import static android.app.Activity.RESULT_OK;
import static android.content.Context.MODE_PRIVATE;

/**
 * Static interstitial state shared app-wide for AdMob, Facebook and Unity, so each of the two
 * slots holds one ad at a time. The slot loadAndShow loads is shown as soon as it loads
 * (googleInterstitial, facebookInterstitial, tape/anaheim). The slot preload loads waits for
 * showPreloaded (googleInterstitialAlt, facebookInterstitialAlt, harikanth/schematic). The network is picked by
 * matching adNetwork against the keys read in loadSettings.
 */
public class alarm {
    private static String emptyValue;//empty string used as default value
    private static boolean autoShow;
    /**
     * Set only by setNetwork and compared against admobKey, facebookKey and unityKey in that order
     * in every chain, so if two stored keys are equal the earlier network's branch wins.
     */
    private static String adNetwork;
    private static String admobKey;
    private static String facebookKey;
    private static String unityKey;
    /**
     * Set to "-" only inside loadSettings. Until then it is null, and String.replace with a null
     * target throws, so dailyShows, dailyClicks and every counter update need loadSettings to have
     * run first.
     */
    private static String dateSeparator;
    /**
     * The activity passed to the most recent loadAndShow or preload. isPreloaded and showPreloaded
     * proceed only when the caller's class name matches it, and Unity shows and showLoaded's lever
     * screen are started from it.
     */
    private static Activity adActivity;
    private static Context context;
    private static Activity currentActivity;
    /**
     * Set only by showPreloaded, yet showAd uses it for its toasts on both the loaded and
     * preloaded paths.
     */
    private static Context appContext;
    /**
     * The two halves of loadAndShow's Unity unit id split on "#": tape goes to initialize and
     * anaheim is the placement shown.
     */
    public static String tape = "";
    public static String anaheim = "";
    /**
     * The same pair for preload: schematic is what isPreloaded checks and what showAd shows when
     * autoShow is false.
     */
    public static String harikanth = "";
    public static String schematic = "";
    /**
     * Shared handle on the "fiona" preferences file. Nearly every method reassigns it from its own
     * activity, and listeners use whichever handle is current when they fire.
     */
    private static SharedPreferences prefs;
    private static InterstitialAd googleInterstitial;
    private static AdRequest adRequest;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    public static InterstitialAd googleInterstitialAlt;
    private static com.facebook.ads.InterstitialAd facebookInterstitialAlt;
    /**
     * Counts loadAndShow and preload calls, including calls whose network matches nothing or that
     * throw afterwards. Only the first loadSettings resets it to 0, and isPreloaded treats 0 as
     * nothing loaded.
     */
    private static int loadCount;
    /**
     * Request code attached to lever's launch; onCountdownResult ignores results that carry any
     * other code.
     */
    private static int requestCode;
    private static String picks;
    /**
     * Tag of the latest loadAndShow. Click and finish listeners read it when they fire, so a click
     * on an earlier ad is credited to whatever tag is current then.
     */
    public static String child;
    /**
     * Same role for preload's listeners.
     */
    public static String doctoral;
    public static String relating;
    public static String salary;
    /**
     * Appended to logged and toasted load errors.
     */
    private static String errorSuffix;

    @SuppressWarnings("unused")
    public static void loadSettings(Activity activity)
    {
        // Guarded on facebookKey, so only the first call reads the preferences. Keys stored later
        // are not picked up while these statics live.
        if (facebookKey == null) {
            prefs = activity.getSharedPreferences("fiona", MODE_PRIVATE);
            emptyValue = "";
            loadCount = 0;
            errorSuffix = prefs.getString("cleansing", emptyValue);
            picks = prefs.getString("picks", emptyValue);
            facebookKey = prefs.getString("vanuatu", emptyValue);
            admobKey = prefs.getString("shipment", emptyValue);
            unityKey = prefs.getString("ledger", emptyValue);
            // Integer.parseInt throws NumberFormatException when the "cdma" value, or "picks" if
            // "cdma" is absent, is not an integer. Nothing here catches it, so it reaches the
            // caller.
            requestCode = Integer.parseInt(prefs.getString("cdma", picks));
            dateSeparator = "-";
        }
    }

    @SuppressWarnings("unused")
    public static long dailyShows(Activity activity, String adTag) {
        // java.sql.Date.toString gives yyyy-mm-dd, and stripping "-" leaves yyyymmdd, so the
        // counter starts over each calendar day in the default time zone. This reads the per-tag
        // count bumped by showPreloaded and showLoaded; it is 0 when nothing is stored.
        String key = "daycare" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + adTag;
        prefs = activity.getSharedPreferences("fiona", MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(key,0));
    }

    @SuppressWarnings("unused")
    public static long dailyClicks(Activity activity, String adTag) {
        // Reads the per-tag click counter bumped by the AdMob leave-application, Facebook click
        // and Unity finish listeners; it is 0 when nothing is stored for today.
        String key = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator ,emptyValue) + adTag;
        prefs = activity.getSharedPreferences("fiona", MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(key,0));
    }

    @SuppressWarnings({"unused", "UnusedAssignment", "SameParameterValue"})
    public static Boolean isDue(Activity activity, String adTag, Long offset, Long every, Long limit) {
        prefs = activity.getSharedPreferences("fiona", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Each call counts one more opportunity for the tag before deciding, so this counter grows
        // even when the answer is false or the limit has been reached.
        String key = "appetite" + adTag;
        Long count = prefs.getLong(key,0) + 1;
        editor.putLong(key, count).apply();
        prefs = activity.getSharedPreferences("fiona", MODE_PRIVATE);
        Long adCount = prefs.getLong("embryo" + adTag, 0);
        // Example with offset 2 and every 3: counts 1 and 2 fail the offset test, and count 3
        // gives 0 % 3 == 0, so it is due. Counts 4 and 5 fail, and count 6 gives 3 % 3 == 0 and is
        // due again, as long as the stored "embryo" count stays under limit. The remainder is
        // evaluated only once count exceeds offset, and an every of 0 at that point throws
        // ArithmeticException. Null arguments throw on unboxing.
        Long preShowCount = count - offset - 1;
        if (count > offset && preShowCount % every == 0 && adCount < limit) {
            return true;
        }
        else {
            return false;
        }
    }

    @SuppressWarnings("unused")
    public static void loadAndShow(String adUnitId, final Activity st, final Long countdown, final String tag)
    {
        // The activity and tag become shared state before the network is checked, so listeners
        // still pending from an earlier call now use this activity and tag as well.
        prefs = st.getSharedPreferences("fiona", MODE_PRIVATE);
        try {
            adActivity = st;
            context = st;
            child = tag;
            relating = tag;
            loadCount++;

            // A null adNetwork throws here into the catch below. A network that matches none of
            // the keys does nothing in this method.
            if (adNetwork.equals(admobKey)) {
                // Each call replaces this field, and showAd shows the current field, not
                // necessarily the ad whose listener fired.
                googleInterstitial = new InterstitialAd(st);
                googleInterstitial.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder()
                        .build();
                googleInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // dropAds may null this field before the load callback fires; without this
                        // check the show path would run with no ad.
                        if (googleInterstitial != null) {
                            // The AdMob load hands off to showLoaded, which counts the show and may
                            // route through lever before displaying.
                            alarm.showLoaded(adActivity, countdown, tag);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // A click that leaves the app adds one to the day-stamped "batting"
                        // counter for the current child tag and one to the counter for the tag
                        // stored under "upload".
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + child;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);

                        // Both puts share one uncommitted editor. When child equals the "upload"
                        // value, the second read still sees the old count and overwrites the first
                        // put, so a stored 4 becomes 5, not 6.
                        String key2 = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) +
                                prefs.getString("upload", emptyValue);
                        editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("fiona", MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int code) {
                        // Code to be executed when an ad request fails.
                        System.out.println(code + errorSuffix);
                        // The "snack" preference switches on every toast in this class.
                        if (prefs.getBoolean("snack", false))
                            Toast.makeText(context, code + errorSuffix, Toast.LENGTH_LONG)
                                    .show();
                    }
                });
                googleInterstitial.loadAd(adRequest);
            }
            else if (adNetwork.equals(facebookKey)) {
                // As with AdMob, a later call replaces this field, and the load callback shows
                // whichever object the field holds at that moment.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(st, adUnitId);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("snack", false))
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG)
                                    .show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookInterstitial != null) {
                            // Facebook shows directly on load, so this path skips showLoaded: no daily
                            // count, no lever step, and no "dyer" write.
                            facebookInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = prefs.edit();
                        // Counted like the AdMob leave-application event, under child and the
                        // "upload" tag, with the same one-editor rule.
                        String key = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + child;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);

                        String key2 = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) +
                                prefs.getString("upload", emptyValue);
                        editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("fiona", MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });
                facebookInterstitial.loadAd();
            }

            else if (adNetwork.equals(unityKey)) {
                // The unit id must split on "#" into exactly two parts, game id first and
                // placement second. "x#y" gives tape "x" and anaheim "y", while "x#" (split drops
                // the trailing empty part) or "x#y#z" leaves both empty and toasts "avail".
                String[] keys = adUnitId.split("#");
                tape = "";
                anaheim = "";
                // The same "snack" preference that enables toasts is passed to initialize as its
                // test-mode flag.
                if (keys.length == 2){
                    tape = keys[0];
                    anaheim = keys[1];
                    // Initialize runs only if the placement is not ready. If it is already ready,
                    // it is shown at once.
                    if(UnityAds.isReady(anaheim))
                        UnityAds.show(adActivity, anaheim);
                    else
                        UnityAds.initialize(adActivity, tape, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // Ready events can arrive for any placement, and only the one
                                // named in anaheim at that moment is shown. Unity shows here
                                // bypass showLoaded, so no daily show count and no lever step.
                                if (s.equals(anaheim))
                                    UnityAds.show(adActivity, anaheim);
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // Completed and errored finishes both add a click count under
                                // child and the "upload" tag; a skipped finish adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    //ad viewed
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + child;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);

                                    String key2 = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) +
                                            prefs.getString("upload", emptyValue);
                                    editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("fiona", MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    //problem with ad
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + child;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);

                                    String key2 = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) +
                                            prefs.getString("upload", emptyValue);
                                    editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("fiona", MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                                System.out.println(s);
                                if (prefs.getBoolean("snack", false))
                                    Toast.makeText(context, s, Toast.LENGTH_LONG)
                                            .show();
                            }
                        }, prefs.getBoolean("snack", false));
                }
                else {
                    if (prefs.getBoolean("snack", false))
                        Toast.makeText(context, prefs.getString("avail", emptyValue), Toast.LENGTH_LONG)
                                .show();
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, including a null adNetwork before setNetwork, is printed and
            // optionally toasted, not rethrown.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("snack", false))
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG)
                        .show();
        }
    }


    @SuppressWarnings("unused")
    public static void preload(final String adUnitId, final Activity st, final String tagAlt)
    {
        // Sets the same shared activity and context as loadAndShow but its own tag field,
        // doctoral, so clicks on the preloaded ad are credited to the preload tag.
        prefs = st.getSharedPreferences("fiona", MODE_PRIVATE);
        try {
            adActivity = st;
            context = st;
            doctoral = tagAlt;
            relating = tagAlt;
            loadCount++;

            if (adNetwork.equals(admobKey)) {
                googleInterstitialAlt = new InterstitialAd(st);
                googleInterstitialAlt.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder()
                        .build();
                googleInterstitialAlt.setAdListener(new AdListener() {
                    // Loading only fills the slot; isPreloaded reports it and showPreloaded
                    // displays it.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        // Credited to doctoral, the latest preload tag, plus the "upload" tag,
                        // with the same one-editor rule as loadAndShow.
                        String key = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + doctoral;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);

                        String key2 = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) +
                                prefs.getString("upload", emptyValue);
                        editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("fiona", MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int code) {
                        // Code to be executed when an ad request fails.
                        Log.e("sent", code + errorSuffix);
                        if (prefs.getBoolean("snack", false))
                            Toast.makeText(context, code + errorSuffix, Toast.LENGTH_LONG)
                                    .show();
                    }
                });
                googleInterstitialAlt.loadAd(adRequest);
            }
            else if (adNetwork.equals(facebookKey)) {
                facebookInterstitialAlt = new com.facebook.ads.InterstitialAd(st, adUnitId);
                facebookInterstitialAlt.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("sent", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("snack", false))
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG)
                                    .show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + doctoral;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);

                        String key2 = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) +
                                prefs.getString("upload", emptyValue);
                        editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("fiona", MODE_PRIVATE);
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                facebookInterstitialAlt.loadAd();
            }

            else if (adNetwork.equals(unityKey)) {
                // A unit id that does not split into exactly two parts leaves harikanth and
                // schematic empty, with no message.
                String[] keys = adUnitId.split("#");
                harikanth = "";
                schematic = "";
                // If the placement is already ready, nothing is initialized and the ad just waits
                // for showAd.
                if (keys.length == 2){
                    harikanth = keys[0];
                    schematic = keys[1];
                    // onUnityAdsReady is empty here, so this placement is shown only through
                    // showAd.
                    if (!UnityAds.isReady(schematic))
                        UnityAds.initialize(adActivity, harikanth, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // Same counting rule as loadAndShow's Unity listener, but credited
                                // to doctoral.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    //ad viewed
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + doctoral;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);

                                    String key2 = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) +
                                            prefs.getString("upload", emptyValue);
                                    editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("fiona", MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    //problem with ad
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + doctoral;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);

                                    String key2 = "batting" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) +
                                            prefs.getString("upload", emptyValue);
                                    editor.putLong(key2, prefs.getLong(key2, 0) + 1);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("fiona", MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                                System.out.println(s);
                                if (prefs.getBoolean("snack", false))
                                    Toast.makeText(context, s, Toast.LENGTH_LONG)
                                            .show();
                            }
                        }, prefs.getBoolean("snack", false));
                }
            }
            else {
                // Unlike loadAndShow, this else follows the network chain, so an unmatched adNetwork
                // toasts "avail".
                if (prefs.getBoolean("snack", false))
                    Toast.makeText(context, context.getSharedPreferences("fiona", MODE_PRIVATE).getString("avail", emptyValue), Toast.LENGTH_LONG)
                            .show();
            }
        }
        catch (Exception e)
        {
            // Exceptions go to both standard output and the log, then to an optional toast.
            System.out.println(e.getMessage());
            Log.e("sent", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("snack", false))
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG)
                    .show();
        }
    }

    @SuppressWarnings("unused")
    public static boolean isPreloaded(final Activity act)
    {
        // These checks sit outside the try, so the null tests must come first or getLocalClassName
        // would throw to the caller.
        if (adActivity == null)
            return false;
        if (act == null)
            return false;
        prefs = act.getSharedPreferences("fiona", MODE_PRIVATE);
        // A preload is reported only to the same activity class that made it; any other activity
        // gets false.
        if (!adActivity.getLocalClassName().equals(act.getLocalClassName()))
             return false;

        try {

            // False when loadCount is still 0, even if an ad object remains from before.
            if (loadCount == 0)
                return false;

            // Only preload's slot is checked, never the ad created by loadAndShow.
            if (adNetwork.equals(admobKey)) {
                if (googleInterstitialAlt == null)
                    return false;
                else {
                    return googleInterstitialAlt.isLoaded();
                }
            }
            else if (adNetwork.equals(facebookKey)) {
                if (facebookInterstitialAlt == null)
                    return false;
                else
                   return facebookInterstitialAlt.isAdLoaded();
            }
            else if (adNetwork.equals(unityKey)) {
                    return UnityAds.isReady(schematic);
            }

            // Reached only when adNetwork matches none of the keys.
            if (prefs.getBoolean("snack", false))
                Toast.makeText(act, prefs.getString("avail", emptyValue), Toast.LENGTH_LONG)
                    .show();
            return false;
        }
        catch (Exception e)
        {
            Log.e("sent",  e.getMessage() + errorSuffix);
            if (prefs.getBoolean("snack", false))
                Toast.makeText(act, e.getMessage(), Toast.LENGTH_LONG)
                        .show();
            return false;
        }
    }

    @SuppressWarnings({"unused", "unchecked"})
    public static void showPreloaded(Activity st, long countdown, String tag)
    {
        prefs = st.getSharedPreferences("fiona", MODE_PRIVATE);
        // Set before the try so that showAd, whether it runs now or after lever, uses preload's
        // slot.
        autoShow = false;
        try {
            currentActivity = st;
            appContext = st.getApplicationContext();

            // If no load has run, adActivity is null and this throws into the catch. A different
            // activity class gets the "aston" toast, and nothing is counted.
            if (!adActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("snack", false))
                    Toast.makeText(appContext, prefs.getString("aston", emptyValue), Toast.LENGTH_LONG)
                        .show();
                return;
            }

            salary = tag;

            String key;
            SharedPreferences.Editor edit = prefs.edit();
            // The show is counted when requested, before lever or showAd runs, and even if showAd
            // later finds no ad.
            key = "daycare" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + tag;
            edit.putLong(key, prefs.getLong(key, 0) + 1).apply();
            // Same counter under the shared "upload" key
            key = "daycare" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) +
                    prefs.getString("upload", emptyValue);
            // If tag equals the "upload" value, both lines hit one key. apply updates the
            // in-memory values at once, so the second read sees the first increment and a stored 4
            // becomes 6.
            edit.putLong(key, prefs.getLong(key, 0) + 1).apply();
            prefs = st.getSharedPreferences("fiona", MODE_PRIVATE);

            // A non-zero countdown first opens lever. The ad is shown only after onCountdownResult receives
            // requestCode with RESULT_OK; zero shows at once.
            if (countdown != 0) {
                // Unlike showLoaded, no "dyer" value is written here. The result returns to
                // currentActivity, and the ad appears only if that result reaches
                // onCountdownResult.
                Intent i = new Intent(appContext, lever.class);
                i.putExtra("medication", countdown);
                i.putExtra("avant", prefs.getString("avant", emptyValue));
                currentActivity.startActivityForResult(i, requestCode);
            }
            else {
                showAd();
            }
        }
        catch (Exception e) {
            Log.e("sent", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("snack", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @SuppressWarnings("unused")
    public static void showLoaded(Activity st, long countdown, String tag)
    {
        prefs = st.getSharedPreferences("fiona", MODE_PRIVATE);
        // Selects loadAndShow's slot for showAd. This method has no activity-class check and
        // relies on context and adActivity from the last load call.
        autoShow = true;
        try {
            salary = tag;

            String key;
            SharedPreferences.Editor edit = prefs.edit();
            key = "daycare" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + tag;
            edit.putLong(key, prefs.getLong(key, 0) + 1).apply();
            // Same counter under the shared "upload" key
            key = "daycare" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) +
                    prefs.getString("upload", emptyValue);
            edit.putLong(key, prefs.getLong(key, 0) + 1).apply();
            prefs = st.getSharedPreferences("fiona", MODE_PRIVATE);

            if (countdown != 0) {
                // "dyer" gets the "comedies" value here, but showAd overwrites it with the
                // "kirsten" value just before showing.
                prefs.edit().putString("dyer", prefs.getString("comedies", emptyValue)).apply();
                // Lever is started from adActivity, so its result returns to that activity rather
                // than to st.
                Intent i = new Intent(context, lever.class);
                i.putExtra("medication", countdown);
                i.putExtra("avant", prefs.getString("avant", emptyValue));
                adActivity.startActivityForResult(i, requestCode);
            }
            else {
               showAd();
            }
        }
        catch (Exception e) {
            // Errors here are only toasted, not logged.
            if (prefs.getBoolean("snack", false))
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @SuppressWarnings("unused")
    public static void dropAds(Activity st)
    {
        try
        {
            // Does nothing before setNetwork has run.
            if (adNetwork != null) {
                if (adNetwork.equals(admobKey)) {
                    // AdMob ads are only dereferenced, so loadAndShow's pending load callback sees
                    // null and skips showing.
                    if (googleInterstitialAlt != null)
                        googleInterstitialAlt = null;
                    if (googleInterstitial != null)
                        googleInterstitial = null;
                }
                else if (adNetwork.equals(facebookKey)) {
                    // Facebook ads are destroyed, but the fields keep their references.
                    if (facebookInterstitialAlt != null)
                        facebookInterstitialAlt.destroy();
                    if (facebookInterstitial != null)
                        facebookInterstitial.destroy();
                }
                else if (adNetwork.equals(unityKey)) {
                      //nothing set for unity
                }
                else if (prefs.getBoolean("snack", false))
                    Toast.makeText(st, prefs.getString("avail", emptyValue), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            Log.e("sent",  e.getMessage());
            if (prefs.getBoolean("snack", false))
                Toast.makeText(st, e.getMessage(), Toast.LENGTH_LONG)
                        .show();
        }
    }

    /**
     * Only the request code read in loadSettings with RESULT_OK continues to a show; any other result
     * drops the pending ad.
     */
    static void onCountdownResult(int requestCode, int resultCode, Intent data) {
        // The qualified name is needed because the parameter shadows the static field.
        if (requestCode == alarm.requestCode)
        {
            if (resultCode == RESULT_OK)
                showAd();
        }
    }

    /**
     * autoShow chooses the slot: true for loadAndShow's ad (set by showLoaded), false for preload's (set
     * by showPreloaded). A missing ad returns silently. Unity is shown without a readiness check.
     */
    static void showAd() {
        try {
            // The "kirsten" value is copied to "dyer" right before each show. For AdMob and
            // Facebook this happens only when the slot is non-null; for Unity it always happens.
            String pendingLabel = prefs.getString("kirsten", emptyValue);
            if (adNetwork.equals(admobKey)) {
                if (autoShow){
                    if (googleInterstitial == null) {
                        return;
                    } else {
                        prefs.edit().putString("dyer", pendingLabel).apply();
                        googleInterstitial.show();
                    }
                }
                else {
                    if (googleInterstitialAlt == null) {
                        return;
                    } else {
                        prefs.edit().putString("dyer", pendingLabel).apply();
                        googleInterstitialAlt.show();
                    }
                }
            }

            else   if (adNetwork.equals(facebookKey)) {
                if (autoShow){
                    if (facebookInterstitial == null) {
                        return;
                    } else {
                        prefs.edit().putString("dyer", pendingLabel).apply();
                        facebookInterstitial.show();
                    }
                }
                else {
                    if (facebookInterstitialAlt == null) {
                        return;
                    } else {
                        prefs.edit().putString("dyer", pendingLabel).apply();
                        facebookInterstitialAlt.show();
                    }
                }
            }

            else    if (adNetwork.equals(unityKey)) {

                // Unity shows come from adActivity, using whichever placement the latest
                // loadAndShow or preload stored.
                if (autoShow){

                        prefs.edit().putString("dyer", pendingLabel).apply();
                        UnityAds.show(adActivity, anaheim);
                }
                else {
                        prefs.edit().putString("dyer", pendingLabel).apply();
                        UnityAds.show(adActivity, schematic);
                }
            }

            else if (prefs.getBoolean("snack", false))
                Toast.makeText(appContext, prefs.getString("avail", emptyValue), Toast.LENGTH_LONG)
                    .show();
        }
        catch (Exception e)
        {
            Log.e("sent",  e.getMessage());
            if (prefs.getBoolean("snack", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Must run before loadAndShow, preload, isPreloaded or showAd. A null argument throws
     * NullPointerException to the caller.
     */
    @SuppressWarnings("unused")
    public static void setNetwork(String s)
    {
        // adNetwork is lower-cased, but the keys from loadSettings are compared with equals as stored. A
        // key saved with upper-case letters therefore never matches, and every branch falls
        // through to the "avail" toast.
        adNetwork = s.toLowerCase();
    }
}
