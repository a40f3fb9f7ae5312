/*
 * Abstract text view base that runs the overridable onInit hook in its constructor, then sets a
 * 1.5 line-spacing multiplier only if the multiplier is still 1.0 afterwards.
 */
package app.stationery;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

public abstract class LineSpacingTextView extends androidx.appcompat.widget.AppCompatTextView {
    public LineSpacingTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        onInit();
        if (getLineSpacingMultiplier() == 1.0f) {
            setLineSpacing(0.0f, 1.5f);
        }
    }

    public void onInit() {
    }
}
