/*
 * Tests collagen, the launcher screen: its texts, the rating prompt that "uncertain" false turns
 * on, where Start (chandraraj) leads, when Start is centred and Proceed hidden, and whether a
 * return finishes the screen. Each test sets "fiona" preferences or a sailing field, builds a
 * fresh collagen and reads its views and the intents it started.
 */
package com.hd.sequinwallpaper.glitter.sequin.image.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class collagenTest extends fresh {

    /**
     * The app's package, used to build the store links the screen must produce.
     */
    static final String PACKAGE = "com.hd.sequinwallpaper.glitter.sequin.image.wallpaper";

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void launcherOpensCollagenWithTheSettingsTexts() {
        // The launch intent is resolved through the manifest, so this fails if collagen stops
        // being the launcher activity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(collagen.class.getName(), launcher.activityInfo.name);

        collagen screen = Robolectric.buildActivity(collagen.class, launch).setup().get();
        assertEquals("Start", text(screen, R.id.chandraraj));
        assertEquals("Proceed", text(screen, R.id.performers));
        assertEquals("Finish", text(screen, R.id.garments));
        assertEquals("Glitter wallpapers for your phone", text(screen, R.id.rest));
        assertEquals("Tap Start to pick a wallpaper", text(screen, R.id.reliance));
        assertEquals("New wallpapers every week", text(screen, R.id.smoked));
    }

    @Test
    public void ratingPromptOpensTheWebStoreOnce() {
        // An "uncertain" of false swaps the rest text for the rating question and shows the till
        // view.
        prefs().edit().putBoolean("uncertain", false).apply();
        collagen screen = Robolectric.buildActivity(collagen.class).setup().get();
        assertEquals("Do you like these wallpapers? Rate us", text(screen, R.id.rest));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.till).getVisibility());

        // The first Start opens the web store page, since no store app is installed, and sets
        // "peripheral" to 1; the second Start then opens fast.
        click(screen, R.id.chandraraj);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, store.getDataString());
        assertEquals(1, prefs().getLong("peripheral", 0));

        click(screen, R.id.chandraraj);
        assertEquals(fast.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratingPromptPrefersTheStoreApp() throws Exception {
        // With a store app installed for market links, the rating goes to it with all three flags
        // set.
        ComponentName store = storeApp();
        prefs().edit().putBoolean("uncertain", false).apply();
        collagen screen = Robolectric.buildActivity(collagen.class).setup().get();

        click(screen, R.id.chandraraj);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(store, opened.getComponent());
        assertEquals("market://details?id=" + PACKAGE, opened.getDataString());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(flags, opened.getFlags() & flags);
    }

    @Test
    public void ratingPromptNeedsNoShowTodayNoStoreVisitAndFewCentredLayouts() {
        // Each key is set alone and removed after: a show counted today for "all", a "peripheral"
        // of 1 or a "malhar" of 5 each keep the prompt hidden.
        prefs().edit().putBoolean("uncertain", false).apply();
        String[] keys = {today("daycare", "all"), "peripheral", "malhar"};
        long[] values = {1, 1, 5};
        for (int i = 0; i < keys.length; i++) {
            prefs().edit().putLong(keys[i], values[i]).apply();
            collagen screen = Robolectric.buildActivity(collagen.class).setup().get();
            assertEquals(keys[i], "Glitter wallpapers for your phone", text(screen, R.id.rest));
            assertEquals(keys[i], View.GONE, screen.findViewById(R.id.till).getVisibility());
            prefs().edit().remove(keys[i]).apply();
        }
    }

    @Test
    public void startOpensTheConfiguredLinkWithTheSettingsFlags() {
        // Hypothesis "WEB" makes Start open the configured link, with only FLAG_ACTIVITY_NEW_TASK
        // from the shipped settings, and sets dyer to "link".
        prefs().edit().putLong("peripheral", 1).apply();
        sailing("hypothesis", "WEB");
        collagen screen = Robolectric.buildActivity(collagen.class).setup().get();

        click(screen, R.id.chandraraj);
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.com/wallpapers", link.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags());
        assertEquals("link", prefs().getString("dyer", ""));

        // Without "souvenir", the flags come from "caesar", a decimal string, and replace the
        // earlier ones.
        prefs().edit().remove("souvenir").putString("caesar", String.valueOf(Intent.FLAG_ACTIVITY_NO_HISTORY)).apply();
        screen = Robolectric.buildActivity(collagen.class).setup().get();
        click(screen, R.id.chandraraj);
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, shadowOf(screen).getNextStartedActivity().getFlags());
    }

    @Test
    public void pandaOpensTheLinkOnlyWhileNicelyAndSavesAreEven() {
        // With hypothesis "Gallery" the link opens only while "nicely" and "saves" are equal: 1
        // and 1 open it, 1 and 2 open fast.
        prefs().edit().putLong("peripheral", 1).putLong("nicely", 1).putLong("saves", 1).apply();
        sailing("hypothesis", "Gallery");
        collagen screen = Robolectric.buildActivity(collagen.class).setup().get();
        click(screen, R.id.chandraraj);
        assertEquals("https://www.example.com/wallpapers", shadowOf(screen).getNextStartedActivity().getDataString());

        prefs().edit().putLong("saves", 2).apply();
        screen = Robolectric.buildActivity(collagen.class).setup().get();
        click(screen, R.id.chandraraj);
        assertEquals(fast.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void engagedUsersGetACentredStart() {
        // nicely 6 and saves 5 centre Start: Proceed goes, ALIGN_PARENT_RIGHT is cleared,
        // CENTER_IN_PARENT is set, and "malhar" counts one centred layout.
        prefs().edit().putBoolean("uncertain", false).putLong("nicely", 6).putLong("saves", 5).apply();
        collagen screen = Robolectric.buildActivity(collagen.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.performers).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.chandraraj).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs().getLong("malhar", 0));
    }

    @Test
    public void centredStartRules() {
        // A "hush" of "other" stops the nicely and saves route from centring Start.
        prefs().edit().putBoolean("uncertain", false).putLong("nicely", 6).putLong("saves", 5).putString("hush", "other").apply();
        collagen screen = Robolectric.buildActivity(collagen.class).setup().get();
        assertEquals("edmund differs from hush", View.VISIBLE, screen.findViewById(R.id.performers).getVisibility());

        // hush is still "other", yet decided + burbank = 16 centres Start, so this route does not
        // check it; 10 + 5 = 15 is not enough.
        prefs().edit().putLong("nicely", 1).putLong("saves", 1).putLong("decided", 10).putLong("burbank", 6).apply();
        screen = Robolectric.buildActivity(collagen.class).setup().get();
        assertEquals("decided + burbank over 15", View.GONE, screen.findViewById(R.id.performers).getVisibility());

        prefs().edit().putLong("burbank", 5).apply();
        screen = Robolectric.buildActivity(collagen.class).setup().get();
        assertEquals("decided + burbank at 15", View.VISIBLE, screen.findViewById(R.id.performers).getVisibility());
    }

    @Test
    public void finishButtonEndsTheScreen() {
        collagen screen = Robolectric.buildActivity(collagen.class).setup().get();
        click(screen, R.id.garments);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returnStaysOrFinishesByWhatDyerHolds() {
        prefs().edit().putBoolean("uncertain", false).apply();
        // Each case gives dyer, alarm.salary and the outcome after a pause and resume: only
        // "link", or "showing" with salary "exit", finishes, and dyer is back at "home" in every
        // case.
        String[][] cases = {{"countdown", "", "stays"}, {"showing", "opening", "stays"}, {"showing", "exit", "finishes"},
                {"home", "", "stays"}, {"link", "", "finishes"}};
        for (String[] state : cases) {
            ActivityController<collagen> controller = Robolectric.buildActivity(collagen.class).setup();
            prefs().edit().putString("dyer", state[0]).apply();
            alarm.salary = state[1];
            controller.pause().resume();
            assertEquals(state[0] + " " + state[1], state[2].equals("finishes"), controller.get().isFinishing());
            assertEquals("home", prefs().getString("dyer", ""));
        }
    }
}
