// Stand-in for the Audience Network ad SDK (stubs/, see README): no ad network is reachable here.
package com.facebook.ads;

import android.content.Context;

/** An ad that the app lays out itself; none ever loads. */
public class NativeAd implements Ad {

    /**
     * Ignores both arguments; the SDK requests ads with them.
     */
    public NativeAd(Context context, String placementId) {
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        config.load(this);
    }

    public boolean isAdLoaded() {
        return false;
    }
}
