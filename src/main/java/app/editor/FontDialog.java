/*
 * Builds the font dialog. It inflates R.layout.dialog_font as the body and adds positive and
 * negative buttons only when their labels are in the arguments. It then shows the dialog at full
 * width and sets a bundled typeface on its buttons. The dialog is shown inside onCreateDialog
 * because the AlertDialog button views exist only once it has been shown.
 */
package app.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import appcompat.DialogParams;
import dialog.DialogBuilder;
import jp.co.gartalio.cutememowidget.R;
import kotlin.jvm.internal.Intrinsics;
import res.TypefaceLoader;

public final class FontDialog extends BaseDialogFragment {
    @Override
    public final Dialog onCreateDialog() {
        Context context = getContext();
        View dialogView = View.inflate(context, R.layout.dialog_font, null);
        Intrinsics.checkNotNullExpressionValue(dialogView, "inflate(...)");

        DialogBuilder builder = new DialogBuilder(requireContext(), R.style.CuteMemoAlertDialogThemeV23);
        builder.params.view = dialogView;

        // If arguments is null, the Boolean is null and checkNotNull throws, so the dialog must be
        // given arguments. A bundle without the key just leaves that button out.
        Boolean hasPositive = this.arguments != null ? this.arguments.containsKey("positiveButtonLabel") : null;
        Intrinsics.checkNotNull(hasPositive);
        if (hasPositive) {
            String positiveButtonLabel = this.arguments != null ? this.arguments.getString("positiveButtonLabel") : null;
            DialogInterface.OnClickListener onClickListener = this.positiveListener;
            DialogParams params = builder.params;
            params.positiveText = positiveButtonLabel;
            params.positiveListener = onClickListener;
        }

        Boolean hasNegative = this.arguments != null ? this.arguments.containsKey("negativeButtonLabel") : null;
        Intrinsics.checkNotNull(hasNegative);
        // The menu's font dialog puts only positiveButtonLabel, so it shows no negative button.
        if (hasNegative) {
            String negativeButtonLabel = this.arguments != null ? this.arguments.getString("negativeButtonLabel") : null;
            DialogInterface.OnClickListener onClickListener = this.negativeListener;
            DialogParams params = builder.params;
            params.negativeText = negativeButtonLabel;
            params.negativeListener = onClickListener;
        }

        prepareDialog();

        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        window.setDimAmount(0.0f);

        dialog.show();

        //width fill
        Window layoutWindow = dialog.getWindow();
        Intrinsics.checkNotNull(layoutWindow);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog takes the full screen width
        // and a height that fits its content.
        layoutWindow.setLayout(-1, -2);

        // Set fonts
        TextView button1 = (TextView) dialog.findViewById(android.R.id.button1);
        // button1 and button2 are the AlertDialog positive and negative buttons. The null checks
        // cover a button that was left out because its label key was missing.
        if (button1 != null) {
            button1.setTypeface(TypefaceLoader.load(requireContext(), R.font.source_sans_pro_black));
        }
        TextView button2 = (TextView) dialog.findViewById(android.R.id.button2);
        if (button2 != null) {
            button2.setTypeface(TypefaceLoader.load(requireContext(), R.font.source_sans_pro_black));
        }

        return dialog;
    }
}
