/*
 * Stand-in for Google Mobile Ads' rewarded ad (no ad service on this host): loading always gives
 * an ad for the unit, and showing it over an activity that is not finishing plays it to the end,
 * so the viewer earns the reward. An ad shows once.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    private final String adUnitId;
    private boolean shown;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, RewardedAdLoadCallback callback) {
        callback.onAdLoaded(new RewardedAd(adUnitId));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (shown || activity.isFinishing()) {
            return;
        }
        shown = true;
        listener.onUserEarnedReward(new RewardItem(adUnitId));
    }
}
