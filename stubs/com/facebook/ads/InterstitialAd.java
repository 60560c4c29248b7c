// Stand-in for the ad service's InterstitialAd, which no registry here serves. No ad ever loads:
// loadAd() tells the listener so through onError, on the main looper, as the service would.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    /**
     * Both arguments are ignored, whereas the service's class uses them to request an ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(InterstitialAd.this, new AdError("No ad service here"));
            }
        });
    }

    public boolean show() {
        return false;
    }
}
