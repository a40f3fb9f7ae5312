/*
 * Holder for one label TextView, with no behaviour of its own.
 */
package app.stationery;

import android.widget.TextView;

public final class LabelHolder {
    public TextView label;
}
