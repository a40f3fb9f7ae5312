/*
 * Converts dp to pixels by display density: 8 dp at density 2.0 gives 16.0.
 */
package util;

import android.content.Context;

public final class DisplayUtils {

    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
