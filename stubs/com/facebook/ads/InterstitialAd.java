// Stand-in for the Audience Network ad SDK (stubs/, see README): no ad network is reachable here.
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad; none ever loads, so there is nothing to show. */
public class InterstitialAd implements Ad {
    private LoadConfig config = new LoadConfig();

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd() {
        config.load(this);
    }

    public void loadAd(LoadConfig config) {
        this.config = config;
        config.load(this);
    }

    /**
     * Always false here; the real one turns true once an ad loads.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
