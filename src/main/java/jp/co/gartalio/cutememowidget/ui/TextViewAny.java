/*
 * A preview text view that adds nothing to LineSpacingTextView; the two-argument constructor lets
 * layouts inflate it.
 */
package jp.co.gartalio.cutememowidget.ui;

import android.content.Context;
import android.util.AttributeSet;

import app.stationery.LineSpacingTextView;

/**
 * The editor's preview text.
 */
public final class TextViewAny extends LineSpacingTextView {

    public TextViewAny(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
