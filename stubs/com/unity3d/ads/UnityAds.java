/*
 * Stand-in for Unity Ads (the SDK is not served here). The real SDK learns a game's placements
 * from its server; this one learns them from the app's isReady questions, where an id is not
 * empty, so an empty id is never ready. Initializing with a game id loads those placements: on
 * the main looper's next turn they are ready and each is reported to that listener. show() of a
 * ready placement plays it to completion at once, any other goes to onUnityAdsError. Nothing is
 * fetched or drawn.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static final Set<String> placements = new LinkedHashSet<String>();
    private static IUnityAdsListener listener;
    private static boolean initialized;

    public static boolean isReady(String placementId) {
        if (!placementId.isEmpty()) {
            placements.add(placementId);
        }
        return initialized && placements.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, final IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        if (gameId == null || gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No game id to initialize");
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                for (String placementId : new LinkedHashSet<String>(placements)) {
                    adsListener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            return;
        }
        if (initialized && placements.contains(placementId)) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        } else {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: " + placementId);
        }
    }
}
