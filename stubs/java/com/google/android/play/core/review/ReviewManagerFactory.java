/*
 * Stand-in for the Play Store's in-app review client (the store is not on this host).
 */
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {

    public static ReviewManager create(Context context) {
        return new ReviewManager(context);
    }
}
