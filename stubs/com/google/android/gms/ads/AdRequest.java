// Stand-in for the ad service's request: the stand-in InterstitialAd needs nothing from it.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
