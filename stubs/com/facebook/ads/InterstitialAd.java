// Stand-in for the Facebook Audience Network SDK (not served here): no ad is fetched or drawn. A
// load succeeds and tells onAdLoaded; a show tells onInterstitialDisplayed and uses the ad up.
// Callbacks come on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The placement id is ignored here; the SDK uses it to pick ads.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainThread.post(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            mainThread.post(() -> listener.onInterstitialDisplayed(this));
        }
    }

    public void destroy() {
        loaded = false;
        mainThread.removeCallbacksAndMessages(null);
    }
}
