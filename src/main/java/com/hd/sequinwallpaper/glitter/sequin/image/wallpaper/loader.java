package com.hd.sequinwallpaper.glitter.sequin.image.wallpaper;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Loads the shipped "fiona" settings (res/xml/fiona.xml) before any screen reads them. A value
 * already stored is kept.
 */
public class loader extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceManager.setDefaultValues(this, "fiona", Context.MODE_PRIVATE, R.xml.fiona, false);
    }
}
