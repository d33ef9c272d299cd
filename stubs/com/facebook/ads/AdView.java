// Stand-in for the Audience Network ad SDK (stubs/, see README): no ad network is reachable here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner; none ever loads, so it stays empty. */
public class AdView extends View implements Ad {
    private LoadConfig config = new LoadConfig();

    /**
     * Placement and size are ignored here; the real banner requests its ad with them.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd() {
        config.load(this);
    }

    public void loadAd(LoadConfig config) {
        this.config = config;
        config.load(this);
    }

    public static class AdViewLoadConfig extends LoadConfig {
        @Override
        public AdViewLoadConfig withAdListener(AdListener listener) {
            super.withAdListener(listener);
            return this;
        }

        @Override
        public AdViewLoadConfig build() {
            return this;
        }
    }
}
