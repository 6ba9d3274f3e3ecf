// Stand-in for the Unity Ads SDK (not served here): no ad is fetched or drawn. Once initialized,
// every placement is ready; initialize keeps the listener and tells it each placement that
// isReady was asked about; a show tells it the start and a completed finish. Callbacks come on
// the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    /**
     * Empty here; the SDK's enum has values such as NOT_INITIALIZED.
     */
    public enum UnityAdsError { }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static IUnityAdsListener listener;
    private static boolean initialized;

    /**
     * gameId and testMode are ignored here.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityListener, boolean testMode) {
        initialized = true;
        listener = unityListener;
        for (String placementId : asked) {
            onMainThread(() -> unityListener.onUnityAdsReady(placementId));
        }
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        IUnityAdsListener shownTo = listener;
        if (initialized) {
            onMainThread(() -> {
                shownTo.onUnityAdsStart(placementId);
                shownTo.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            });
        }
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
