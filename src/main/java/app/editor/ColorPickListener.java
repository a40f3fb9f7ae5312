/*
 * Serves as the click handler for color dialogs in the skin editor, with one of two modes chosen
 * by the constructor used. Mode 0 turns an integer color from a shared holder into a hex string
 * and stores it on the fragment's widget settings. Mode 1 prefixes a stored code with "#", parses
 * it into a color and passes it to the fragment's tint or text-color update method. Both modes
 * first clear the fragment's active dialog reference and dismiss the dialog. Both use the same
 * target code to pick accent, text or skin.
 */
package app.editor;

import android.content.DialogInterface;
import android.graphics.Color;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import model.PreviewSettings;

import java.io.Serializable;

public final class ColorPickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: the holder constructor sets 0 and the string constructor sets
     * 1. No other value is ever assigned.
     */
    public final int action;
    public final SkinEditFragment fragment;
    // Which color is edited: 1 = accent, 2 = text, anything else = skin
    public final int target;
    /**
     * Holds either the Ref.IntRef or the String given to the constructor. onClick casts it
     * according to action, so the value's type and the action must stay paired.
     */
    public final Serializable color;

    /**
     * The holder itself is stored, not its current value. onClick therefore uses whatever value
     * the shared holder contains when the button is pressed.
     */
    public ColorPickListener(SkinEditFragment skinEditFragment, int target, Ref.IntRef colorHolder) {
        this.action = 0;
        this.fragment = skinEditFragment;
        this.target = target;
        this.color = colorHolder;
    }

    public ColorPickListener(SkinEditFragment skinEditFragment, String colorCode, int target) {
        this.action = 1;
        this.fragment = skinEditFragment;
        this.color = colorCode;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0: {
                SkinEditFragment skinEditFragment = this.fragment;
                Intrinsics.checkNotNullParameter(skinEditFragment, "this$0");
                Ref.IntRef colorHolder = (Ref.IntRef) this.color;
                skinEditFragment.activeDialog = null;
                dialogInterface.dismiss();
                int target = this.target;
                // The stored color codes drop the first two hex digits (alpha channel)
                if (target == 1) {
                    PreviewSettings previewSettings = skinEditFragment.widgetSettings;
                    Intrinsics.checkNotNull(previewSettings);
                    // Example: an element of 0xFF3366CC gives "ff3366cc", and substring(2) keeps
                    // "3366cc". This mode only writes the settings string and calls no update
                    // method on the fragment.
                    String hexString = Integer.toHexString(colorHolder.element);
                    Intrinsics.checkNotNullExpressionValue(hexString, "toHexString(...)");
                    String substring = hexString.substring(2);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    previewSettings.accentColor = substring;
                    return;
                } else if (target != 2) {
                    PreviewSettings previewSettings = skinEditFragment.widgetSettings;
                    Intrinsics.checkNotNull(previewSettings);
                    String hexString = Integer.toHexString(colorHolder.element);
                    Intrinsics.checkNotNullExpressionValue(hexString, "toHexString(...)");
                    String substring = hexString.substring(2);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    previewSettings.skinColor = substring;
                    return;
                } else {
                    PreviewSettings previewSettings = skinEditFragment.widgetSettings;
                    Intrinsics.checkNotNull(previewSettings);
                    String hexString = Integer.toHexString(colorHolder.element);
                    Intrinsics.checkNotNullExpressionValue(hexString, "toHexString(...)");
                    String substring = hexString.substring(2);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    previewSettings.textColor = substring;
                    return;
                }
            }
            default: {
                SkinEditFragment skinEditFragment = this.fragment;
                Intrinsics.checkNotNullParameter(skinEditFragment, "this$0");
                String colorCode = (String) this.color;
                Intrinsics.checkNotNullParameter(colorCode, "$colorCodeStore");
                skinEditFragment.activeDialog = null;
                dialogInterface.dismiss();
                // A six-digit code yields an opaque color: "3366cc" becomes "#3366cc" and parses
                // to 0xFF3366CC. A code that is not valid for parseColor makes it throw
                // IllegalArgumentException, and by then the dialog has already been dismissed.
                int parseColor = Color.parseColor("#" + colorCode);
                int target = this.target;
                // Unlike the holder mode, these branches go through the fragment's update methods
                // instead of writing the settings fields directly.
                if (target == 1) {
                    skinEditFragment.updateAccentTint(parseColor);
                    return;
                } else if (target != 2) {
                    skinEditFragment.updateSkinTint(parseColor);
                    return;
                } else {
                    skinEditFragment.updateTextColor(parseColor);
                    return;
                }
            }
        }
    }
}
