// Stand-in for the ad service's interstitial ad, so that the app runs without it: an ad loads at
// once, and closes on the main looper some time after it is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Loads at once and calls onAdLoaded within this call; the library loads from the network
        // and reports later.
        loaded = true;
        adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdClosed();
            }
        });
    }
}
