/*
 * Keeps a view's laid-out top (w) and left (x) for ViewOffsetBehavior.
 */
package app.behavior;

import android.view.View;

public final class ViewOffsetHelper {
    public final View v;
    public int w;
    public int x;

    public ViewOffsetHelper(View view) {
        this.v = view;
    }
}
