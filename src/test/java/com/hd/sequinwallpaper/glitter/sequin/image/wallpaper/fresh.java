package com.hd.sequinwallpaper.glitter.sequin.image.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Set;

/**
 * What the tests share: alarm and the Unity stand-in keep their state in static fields, which
 * live across the tests of one JVM, so each test starts them anew, as a new process would.
 */
public abstract class fresh {

    @Before
    public void newProcess() {
        for (Field field : alarm.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                ReflectionHelpers.setStaticField(field, field.getType() == String.class ? "" : null);
            }
        }
        ReflectionHelpers.setStaticField(alarm.class, "facebookKey", null);
        ReflectionHelpers.<Set<String>>getStaticField(UnityAds.class, "placements").clear();
        ReflectionHelpers.setStaticField(UnityAds.class, "listener", null);
        ReflectionHelpers.setStaticField(UnityAds.class, "initialized", false);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("fiona", Context.MODE_PRIVATE);
    }

    /** Installs a store app with the "neer" package that opens market links. */
    static ComponentName storeApp() throws Exception {
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(store);
        packages.addIntentFilterForActivity(store, filter);
        return store;
    }

    /** Replaces one promoting line of the shipped "sailing" (31, 32 or 41), or its hypothesis. */
    static void sailing(String field, String value) {
        Gson gson = new Gson();
        buddhapriya payload = gson.fromJson(prefs().getString("sailing", ""), buddhapriya.class);
        ReflectionHelpers.setField(payload, field, value);
        prefs().edit().putString("sailing", gson.toJson(payload)).apply();
    }

    /** Today's key of a daily counter ("daycare" shows, "batting" clicks) as alarm builds it. */
    static String today(String counter, String tag) {
        return counter + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + tag;
    }

    static <T> T ad(String slot) {
        return ReflectionHelpers.getStaticField(alarm.class, slot);
    }
}
