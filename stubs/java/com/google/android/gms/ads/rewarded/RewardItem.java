/*
 * Stand-in for Google Mobile Ads' reward: what a watched ad earns.
 */
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
    public final String adUnitId;

    RewardItem(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
