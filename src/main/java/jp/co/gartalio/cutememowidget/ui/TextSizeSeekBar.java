package jp.co.gartalio.cutememowidget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Seek bar for the memo's text size in pixels, from MIN_SIZE to MAX_SIZE.
 */
public final class TextSizeSeekBar extends SeekBar {
    public static final int MIN_SIZE = 20;
    public static final int MAX_SIZE = 120;

    public TextSizeSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setMax(MAX_SIZE - MIN_SIZE);
    }

    public void setTextProgress(int textSize) {
        setProgress(textSize - MIN_SIZE);
    }
}
