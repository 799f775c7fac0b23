/*
 * Tests fast, the more-apps screen that collagen's Start opens: its title, eight tiles whose
 * middle view opens a store page for its app, the button that ends the screen, the share action
 * and the use of an installed store app.
 */
package com.hd.sequinwallpaper.glitter.sequin.image.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class fastTest extends fresh {

    /**
     * Each row is one tile: the title view, the view that is clicked and the caption view, in that
     * order; rows match TITLES and STORE_IDS by index.
     */
    static final int[][] TILES = {{R.id.astros, R.id.header, R.id.init}, {R.id.braces, R.id.hansen, R.id.discharge},
            {R.id.grabs, R.id.until, R.id.students}, {R.id.gentleman, R.id.vets, R.id.competitor},
            {R.id.otter, R.id.lesser, R.id.seek}, {R.id.prakat, R.id.mutation, R.id.ipswich},
            {R.id.umashankar, R.id.brunei, R.id.announce}, {R.id.compensate, R.id.careful, R.id.grateful}};
    static final String[] TITLES = {"Photo Frames", "Live Clock", "Neon Keyboard", "Gold Themes",
            "Flower Wallpapers", "Night Sky", "Diamond Lock", "Color Splash"};
    static final String[] STORE_IDS = {"frames", "clock", "keyboard", "themes", "flowers", "nightsky", "lock", "splash"};

    static fast open() {
        // peripheral 1 makes Start open fast, and the intent collagen started is the one fast is
        // built with.
        prefs().edit().putLong("peripheral", 1).apply();
        collagen home = Robolectric.buildActivity(collagen.class).setup().get();
        collagenTest.click(home, R.id.chandraraj);
        return Robolectric.buildActivity(fast.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void startOpensMoreAppsWhoseTilesOpenTheirStorePages() {
        fast apps = open();
        assertEquals("More apps", collagenTest.text(apps, R.id.tele));
        assertEquals("home", prefs().getString("dyer", ""));
        for (int i = 0; i < TILES.length; i++) {
            assertEquals(TITLES[i], collagenTest.text(apps, TILES[i][0]));
            assertEquals("Free on the store", collagenTest.text(apps, TILES[i][2]));
            // Each tile's page is "com.example." plus its STORE_IDS entry, on the web store while
            // no store app is installed.
            collagenTest.click(apps, TILES[i][1]);
            assertEquals("https://play.google.com/store/apps/details?id=com.example." + STORE_IDS[i],
                    shadowOf(apps).getNextStartedActivity().getDataString());
        }
        collagenTest.click(apps, R.id.vaccines);
        assertTrue(apps.isFinishing());
    }

    @Test
    public void tilesPreferTheStoreApp() throws Exception {
        ComponentName store = storeApp();
        fast apps = open();
        // careful is the last tile's clicked view, so its market link ends in splash.
        collagenTest.click(apps, R.id.careful);
        Intent opened = shadowOf(apps).getNextStartedActivity();
        assertEquals(store, opened.getComponent());
        assertEquals("market://details?id=com.example.splash", opened.getDataString());
    }

    @Test
    public void shareSendsTheWebStoreLink() {
        fast apps = open();
        // The share menu item sends the app's own web store link as plain text.
        assertTrue(shadowOf(apps).clickMenuItem(R.id.action_share));
        Intent shared = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + collagenTest.PACKAGE,
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
