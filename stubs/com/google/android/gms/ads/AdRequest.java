// Stand-in for the Google Mobile Ads SDK (stubs/, see README): no ad network is reachable here.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** A request for an ad, naming the devices that get test ads. */
public class AdRequest {
    /**
     * The list is only stored; the real SDK serves test ads to these devices.
     */
    private final List<String> testDevices;

    private AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(testDevices));
        }
    }
}
