/*
 * Drives alarm through the real screens: collagen's opening and exit ads, fast's opening ad, the
 * lever countdown between a loaded ad and its show, the daily counters, the gates that block an ad
 * and the error toasts. Each test edits the "fiona" preferences, often one promoting line through
 * sailing, builds a screen and reads alarm's static slots and counters. newProcess resets those
 * statics but not the preferences, so counts written earlier in a test carry on.
 */
package com.hd.sequinwallpaper.glitter.sequin.image.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class alarmTest extends fresh {

    /** Runs the countdown that the screen started, or backs out of it, and hands back its result. */
    static void countdown(ActivityController<? extends Activity> controller, boolean backOut) {
        // The screen must have asked for lever with request code 2001, and that intent carries the
        // "avant" text and the "medication" delay.
        ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(lever.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2001, started.requestCode);
        lever countdown = Robolectric.buildActivity(lever.class, started.intent).setup().get();
        ViewGroup content = countdown.findViewById(android.R.id.content);
        assertEquals("Your ad starts in a moment", ((TextView) content.getChildAt(0)).getText().toString());
        // Backing out finishes lever without setting a result, so the screen gets the default
        // cancelled code; idling for the "medication" time instead runs lever's delayed step,
        // which sets RESULT_OK.
        if (backOut) {
            countdown.onBackPressed();
        } else {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started.intent.getLongExtra("medication", 0)));
        }
        assertTrue(countdown.isFinishing());
        // The screen is paused before the result arrives, as it is while lever covers it; callers
        // resume it afterwards to see what its return does.
        controller.pause();
        shadowOf(controller.get()).receiveResult(started.intent, shadowOf(countdown).getResultCode(), shadowOf(countdown).getResultIntent());
    }

    /**
     * Reads the private listener an ad was given, so a test can fire its callbacks directly.
     */
    static <T> T listener(Object ad) {
        return ReflectionHelpers.getField(ad, "listener");
    }

    @Test
    public void openingAdShowsFromAdMob() {
        collagen screen = Robolectric.buildActivity(collagen.class).setup().get();
        // With the shipped settings the opening ad loads and shows at once: the slot holds an ad
        // no longer loaded, dyer reads "showing", and one show counts for "opening" and for "all".
        InterstitialAd shown = ad("googleInterstitial");
        assertFalse(shown.isLoaded());
        assertEquals("showing", prefs().getString("dyer", ""));
        assertEquals(1, alarm.dailyShows(screen, "opening"));
        assertEquals(1, alarm.dailyShows(screen, "all"));
        assertEquals("Glitter wallpapers for your phone", collagenTest.text(screen, R.id.rest));
    }

    @Test
    public void openingAdWithACountdownShowsAfterLever() {
        // A countdown of 2000 ms on the opening line (promoting31) keeps the ad loaded and dyer at
        // "countdown" until lever returns RESULT_OK.
        sailing("promoting31", "3,2000,2,0,1,3,admob,ca-app-pub-0000000000000000/1000000001");
        ActivityController<collagen> controller = Robolectric.buildActivity(collagen.class).setup();
        assertEquals("countdown", prefs().getString("dyer", ""));
        assertTrue(fresh.<InterstitialAd>ad("googleInterstitial").isLoaded());

        countdown(controller, false);
        assertFalse(fresh.<InterstitialAd>ad("googleInterstitial").isLoaded());
        assertEquals("showing", prefs().getString("dyer", ""));
        // Returning from an opening ad leaves the screen open.
        controller.resume();
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void backingOutOfLeverDropsTheAd() {
        sailing("promoting31", "3,2000,2,0,1,3,admob,ca-app-pub-0000000000000000/1000000001");
        ActivityController<collagen> controller = Robolectric.buildActivity(collagen.class).setup();

        // Backing out keeps the ad loaded and dyer at "countdown", so nothing is shown.
        countdown(controller, true);
        assertTrue(fresh.<InterstitialAd>ad("googleInterstitial").isLoaded());
        assertEquals("countdown", prefs().getString("dyer", ""));
    }

    @Test
    public void openingAdOfFastShowsFromFacebook() {
        Robolectric.buildActivity(fast.class).setup();
        com.facebook.ads.InterstitialAd shown = ad("facebookInterstitial");
        assertFalse(shown.isAdLoaded());
        assertEquals("facebook", ReflectionHelpers.getStaticField(alarm.class, "adNetwork"));
    }

    @Test
    public void openingAdShowsFromUnityAndCountsItsFinish() {
        // The network text "Unity" still matches after lowercasing; a Unity ad is counted in
        // dailyClicks once it finishes, here under "opening" and "all".
        sailing("promoting31", "3,0,2,0,1,3,Unity,1234567#opening");
        collagen screen = Robolectric.buildActivity(collagen.class).setup().get();
        assertEquals("opening", alarm.anaheim);
        assertEquals(1, alarm.dailyClicks(screen, "opening"));
        assertEquals(1, alarm.dailyClicks(screen, "all"));

        // fast's opening ad on the placement that is ready now
        sailing("promoting41", "3,0,2,0,1,3,unity,1234567#opening");
        fast apps = Robolectric.buildActivity(fast.class).setup().get();
        assertEquals(1, alarm.dailyClicks(apps, "apps"));

        // the exit ad is asked for while the opening ad still loads
        newProcess();
        alarm.loadSettings(screen);
        alarm.setNetwork("unity");
        alarm.loadAndShow("1234567#opening", screen, 0L, "opening");
        assertFalse(alarm.isPreloaded(screen));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, alarm.dailyClicks(screen, "opening"));
    }

    @Test
    public void aFailingGateShowsNothing() {
        // Each gate is set alone to 3: today's show count, today's click count, "peripheral" and
        // the per-tag "embryo" counter. Any one keeps the opening ad from being created, and
        // "uncertain" false does the same.
        String[] gates = {today("daycare", "opening"), today("batting", "opening"), "peripheral", "embryoopening"};
        for (String gate : gates) {
            newProcess();
            prefs().edit().putLong(gate, 3).apply();
            Robolectric.buildActivity(collagen.class).setup();
            assertNull(gate, ad("googleInterstitial"));
            prefs().edit().remove(gate).apply();
        }
        newProcess();
        prefs().edit().putBoolean("uncertain", false).apply();
        Robolectric.buildActivity(collagen.class).setup();
        assertNull(ad("googleInterstitial"));
    }

    @Test
    public void musheerPassesAfterTheOffsetOnEveryNthCallBelowTheLimit() {
        collagen screen = Robolectric.buildActivity(collagen.class).get();
        // With 1, 2 and 1 only the second and fourth calls pass. isDue leaves "embryotag" alone,
        // or the fourth call would fail; once it holds 1, no call passes.
        boolean[] expected = {false, true, false, true, false};
        for (boolean pass : expected) {
            assertEquals(pass, alarm.isDue(screen, "tag", 1L, 2L, 1L));
        }
        prefs().edit().putLong("embryotag", 1).apply();
        assertFalse(alarm.isDue(screen, "tag", 1L, 2L, 1L));
    }

    @Test
    public void proceedShowsTheExitAdAfterLeverAndFinishes() {
        ActivityController<collagen> controller = Robolectric.buildActivity(collagen.class).setup();
        // The exit ad is already loaded in googleInterstitialAlt after startup, so Proceed counts
        // an exit show and starts lever.
        assertTrue(alarm.googleInterstitialAlt.isLoaded());

        collagenTest.click(controller.get(), R.id.performers);
        assertEquals(1, alarm.dailyShows(controller.get(), "exit"));
        countdown(controller, false);
        assertFalse(alarm.googleInterstitialAlt.isLoaded());
        // After the exit ad the screen finishes on its return.
        controller.resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void proceedFinishesAtOnceWithoutALoadedExitAd() {
        // A blank id on the exit line (promoting32) leaves no loaded exit ad, so Proceed finishes
        // without starting lever; with "uncertain" false it also finishes at once.
        sailing("promoting32", "2,3000,2,0,1,3,admob, ");
        collagen screen = Robolectric.buildActivity(collagen.class).setup().get();
        collagenTest.click(screen, R.id.performers);
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        prefs().edit().putBoolean("uncertain", false).apply();
        screen = Robolectric.buildActivity(collagen.class).setup().get();
        collagenTest.click(screen, R.id.performers);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void clicksAndLeavingTheAppCountForTheTagAndUpload() {
        collagen screen = Robolectric.buildActivity(collagen.class).setup().get();
        // Leaving the app from either AdMob ad counts a click under that ad's tag and under "all".
        alarmTest.<AdListener>listener(ad("googleInterstitial")).onAdLeftApplication();
        alarmTest.<AdListener>listener(alarm.googleInterstitialAlt).onAdLeftApplication();
        assertEquals(1, alarm.dailyClicks(screen, "opening"));
        assertEquals(1, alarm.dailyClicks(screen, "exit"));
        assertEquals(2, alarm.dailyClicks(screen, "all"));

        fast apps = Robolectric.buildActivity(fast.class).setup().get();
        // A Facebook click counts under "apps"; "all" reaches 3 because the daily counters live in
        // the preferences both screens share.
        alarmTest.<InterstitialAdListener>listener(ad("facebookInterstitial")).onAdClicked(null);
        assertEquals(1, alarm.dailyClicks(apps, "apps"));
        assertEquals(3, alarm.dailyClicks(apps, "all"));
    }

    @Test
    public void exitAdFromUnityCountsItsFinishUnderItsOwnTag() {
        // The opening line is zeroed so no opening ad runs; the Unity exit ad finishes during
        // Proceed and counts as an exit click.
        sailing("promoting31", "0,0,0,0,1,0,admob,none");
        sailing("promoting32", "2,0,2,0,1,3,unity,1234567#exit");
        collagen screen = Robolectric.buildActivity(collagen.class).setup().get();
        collagenTest.click(screen, R.id.performers);
        assertEquals(1, alarm.dailyClicks(screen, "exit"));
        assertEquals(1, alarm.dailyClicks(screen, "all"));
    }

    @Test
    public void errorsToastOnlyWithSnackOn() {
        // Each case names a promoting line, the text it is set to and the toast its failure gives:
        // an AdMob load error, a key no network accepts (a Unity key with no "#" part, an unknown
        // network) or a Facebook load without a placement id.
        String[][] cases = {{"promoting31", "3,0,2,0,1,3,admob, ", "1: the ad could not load"},
                {"promoting31", "3,0,2,0,1,3,unity,1234567", "No ad network matches this key"},
                {"promoting32", "2,0,2,0,1,3,other,id", "No ad network matches this key"},
                {"promoting41", "3,0,2,0,1,3,facebook, ", "No placement id to load an ad for"}};
        for (boolean snack : new boolean[] {true, false}) {
            for (String[] line : cases) {
                newProcess();
                ShadowToast.reset();
                // The shipped "sailing" text is saved and put back after each case, since
                // newProcess leaves the preferences as they are.
                String shipped = prefs().getString("sailing", "");
                prefs().edit().putBoolean("snack", snack).apply();
                sailing(line[0], line[1]);
                Class<? extends Activity> screen = line[0].equals("promoting41") ? fast.class : collagen.class;
                Activity shown = Robolectric.buildActivity(screen).setup().get();
                // A toast appears only when "snack" is true; otherwise none is shown at all.
                assertEquals(line[1], snack ? line[2] : null, ShadowToast.getTextOfLatestToast());
                // The exit line fails again on Proceed, which toasts the same text and still
                // finishes the screen.
                if (line[0].equals("promoting32")) {
                    ShadowToast.reset();
                    collagenTest.click(shown, R.id.performers);
                    assertEquals(snack ? line[2] : null, ShadowToast.getTextOfLatestToast());
                    assertTrue(shown.isFinishing());
                }
                prefs().edit().putString("sailing", shipped).apply();
            }
        }
    }
}
