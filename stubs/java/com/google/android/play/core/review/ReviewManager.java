/*
 * Stand-in for the Play Store's in-app review client. A review can be requested when the Play
 * Store app is installed on the device, and shown over an activity that is not finishing.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;

public final class ReviewManager {
    public static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private final Context context;

    ReviewManager(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        try {
            context.getPackageManager().getPackageInfo(PLAY_STORE_PACKAGE, 0);
            return Task.forResult(new ReviewInfo(context.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            return Task.forFailure(e);
        }
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        if (activity.isFinishing() || !activity.getPackageName().equals(info.packageName)) {
            return Task.forFailure(new IllegalStateException("The review cannot be shown over " + activity));
        }
        return Task.forResult(null);
    }
}
