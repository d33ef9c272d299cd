// Stand-in for the Google Mobile Ads SDK (stubs/, see README): no ad network is reachable here.
package com.google.android.gms.ads.reward;

/** What a watched rewarded video earns. */
public interface RewardItem {
}
