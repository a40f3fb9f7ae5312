/*
 * Reacts to a checked-state change. With kind 0 it switches the SkinEditFragment preview between
 * auto-sized and fixed text, keeping the fragment's checkbox, its settings object and its size
 * seek bar in step. Other kinds cast the owner to a Chip and return without changing anything.
 * When auto-size turns off, the size the auto-sizer last produced becomes the saved manual size.
 */
package app.editor;

import android.os.Build;
import android.util.TypedValue;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.chip.Chip;

import jp.co.gartalio.cutememowidget.ui.TextSizeSeekBar;
import jp.co.gartalio.cutememowidget.ui.TextViewAny;

import kotlin.jvm.internal.Intrinsics;
import model.PreviewSettings;

/**
 * kind 0 toggles text auto-sizing in SkinEditFragment. For any other kind the Chip has already
 * forwarded the event to its own listener.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 selects the auto-size behaviour; any other value treats owner as a Chip.
     */
    public final int kind;

    /**
     * A SkinEditFragment for kind 0 and a Chip otherwise; the casts in onCheckedChanged throw
     * ClassCastException if the pairing is wrong.
     */
    public final Object owner;

    public CheckedChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        PreviewSettings settings;
        if (kind != 0) {
            Chip chip = (Chip) this.owner;
            // The Chip forwards to its own internal listener by itself, so nothing is left to call.
            CompoundButton.OnCheckedChangeListener onCheckedChangeListener = null;
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
            }
            return;
        }
        SkinEditFragment skinEditFragment = (SkinEditFragment) this.owner;
        Intrinsics.checkNotNullParameter(skinEditFragment, "this$0");
        // Each view field is read where it is used, and a null one throws
        // UninitializedPropertyAccessException naming the property. The earlier steps have already
        // run by then, so a missing seek bar leaves autoSize already updated.
        CompoundButton checkBox = skinEditFragment.checkBoxAutoSize;
        if (checkBox != null) {
            // Mirrors the state onto the fragment's checkbox. CompoundButton only notifies when
            // the state actually changes, so when the event came from that checkbox this call does
            // not re-enter the listener.
            checkBox.setChecked(isChecked);
            settings = skinEditFragment.widgetSettings;
            // widgetSettings must be loaded before the toggle is used; checkNotNull throws
            // NullPointerException otherwise.
            Intrinsics.checkNotNull(settings);
            settings.autoSize = isChecked;
            TextSizeSeekBar textSizeSeekBar = skinEditFragment.seekBarTextSize;
            if (textSizeSeekBar != null) {
                // The slider is disabled while auto-size is on, because the size then comes from
                // the preview's fit instead.
                textSizeSeekBar.setEnabled(!isChecked);
                if (isChecked) {
                    TextViewAny textViewAny = skinEditFragment.previewText;
                    if (textViewAny != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            // The preview fits text between 20 and 54 pixels in steps of 1.
                            textViewAny.setAutoSizeTextTypeUniformWithConfiguration(20, 54, 1, TypedValue.COMPLEX_UNIT_PX);
                        } else {
                            textViewAny.setAutoSizeTextTypeUniformWithConfiguration(20, 54, 1, TypedValue.COMPLEX_UNIT_PX);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewText");
                        throw null;
                    }
                } else {
                    TextViewAny textViewAny2 = skinEditFragment.previewText;
                    if (textViewAny2 != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            // Auto-sizing is switched off first, so the text size read below is
                            // the last size the auto-sizer picked, and it stays on the preview.
                            textViewAny2.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
                        } else {
                            textViewAny2.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
                        }

                        settings = skinEditFragment.widgetSettings;
                        Intrinsics.checkNotNull(settings);
                        TextViewAny textViewAny3 = skinEditFragment.previewText;
                        if (textViewAny3 != null) {
                            // getTextSize returns pixels as a float and the cast truncates: a
                            // fitted 37.6 px is stored as 37, so the manual size starts where the
                            // preview left off.
                            settings.textSize = (int) textViewAny3.getTextSize();
                            TextSizeSeekBar textSizeSeekBar2 = skinEditFragment.seekBarTextSize;
                            if (textSizeSeekBar2 != null) {
                                TextViewAny textViewAny4 = skinEditFragment.previewText;
                                if (textViewAny4 != null) {
                                    // The slider is moved to the same truncated value, keeping it
                                    // equal to settings.textSize.
                                    textSizeSeekBar2.setTextProgress((int) textViewAny4.getTextSize());
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mPreviewText");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mSeekBarTextSize");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mPreviewText");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewText");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSeekBarTextSize");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCheckBoxAutoSize");
            throw null;
        }
    }
}
