// Stand-in for the Audience Network ad SDK (stubs/, see README): no ad network is reachable here.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * How to load an ad: built with buildLoadAdConfig().withAdListener(listener).build(). With no ad
 * network, a load reports an error to the listener on the main looper, as the SDK calls back.
 */
public class LoadConfig {
    private AdListener listener;

    public LoadConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadConfig build() {
        return this;
    }

    void load(Ad ad) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, new AdError("No ad network reachable")));
        }
    }
}
