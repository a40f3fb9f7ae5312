package app.review;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import dialog.DialogResultListener;
import jp.co.gartalio.cutememowidget.R;
import prefs.AppPreferences;

/**
 * Asks for a review. requestReview counts the calls and on every third one starts Play's in-app
 * review, telling the fragment how it went: option 0 when the review was shown, option 1 when Play
 * could not start it (then the app asks with its own dialogs), result 2 when Play started but could
 * not show it (asked again on a later call). requestRate asks with the app's own dialogs, through
 * the "reviewRequest" fragment result.
 */
public final class RateAppHelper {
    public static final int REQUESTS_PER_REVIEW = 3;

    public static void requestReview(Activity activity, Context context, Fragment fragment) {
        SharedPreferences preferences = AppPreferences.getPreferences(context);
        String key = context.getString(R.string.key_review_launches);
        int launches = preferences.getInt(key, 0) + 1;
        preferences.edit().putInt(key, launches).apply();
        if (launches % REQUESTS_PER_REVIEW != 0 || !(fragment instanceof DialogResultListener)) {
            return;
        }
        DialogResultListener listener = (DialogResultListener) fragment;
        ReviewManager manager = ReviewManagerFactory.create(context);
        manager.requestReviewFlow().addOnCompleteListener(request -> {
            if (!request.isSuccessful()) {
                listener.onOptionChosen(1);
                return;
            }
            manager.launchReviewFlow(activity, (ReviewInfo) request.getResult()).addOnCompleteListener(flow -> {
                if (flow.isSuccessful()) {
                    listener.onOptionChosen(0);
                } else {
                    listener.onDialogResult(2);
                }
            });
        });
    }

    public static void requestRate(Activity activity, Context context, Fragment fragment) {
        fragment.getParentFragmentManager().setFragmentResult("reviewRequest", new Bundle());
    }

    /**
     * Thanks the user for the review at the bottom of the given layout.
     */
    public static void showThanks(Activity activity, FrameLayout layout) {
        Snackbar.make(layout, R.string.message_review_thanks, Snackbar.LENGTH_LONG).show();
    }
}
