/*
 * Shows a framework AlertDialog with a plain message and optional positive and negative buttons,
 * each added only when its argument key is present. After show, it may widen the window. It then
 * gives the buttons and message the shared typeface and sets the message to 14 sp with 1.5 line
 * spacing.
 */
package app.editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import jp.co.gartalio.cutememowidget.R;
import res.TypefaceLoader;

public final class ConfirmDialog extends BaseDialogFragment {

    @Override
    public final Dialog onCreateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.CuteMemoAlertDialogThemeV23);

        Boolean hasMessage = arguments != null ? arguments.containsKey("message") : false;
        // Without the message key, the dialog shows only its buttons.
        if (hasMessage) {
            builder.setMessage(arguments != null ? arguments.getString("message") : null);
        }

        String positiveLabel;
        Boolean hasPositiveLabel = arguments != null ? arguments.containsKey("positiveButtonLabel") : false;
        if (hasPositiveLabel) {
            positiveLabel = arguments != null ? arguments.getString("positiveButtonLabel") : null;
            builder.setPositiveButton(positiveLabel, positiveListener);
        }

        String negativeLabel;
        Boolean hasNegativeLabel = arguments != null ? arguments.containsKey("negativeButtonLabel") : false;
        if (hasNegativeLabel) {
            negativeLabel = arguments != null ? arguments.getString("negativeButtonLabel") : null;
            builder.setNegativeButton(negativeLabel, negativeListener);
        }

        prepareDialog();

        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        window.setDimAmount(0.0F);
        dialog.show();

        // Only the presence of the windowWide key is tested. Its stored value is never read, so
        // even an entry holding false widens the window.
        Boolean windowWide = arguments != null ? arguments.containsKey("windowWide") : false;
        if (windowWide.booleanValue()) {
            Window wideWindow = dialog.getWindow();
            // -1 by -2 gives a full-width window whose height wraps its content.
            wideWindow.setLayout(-1, -2);
        }

        Button button1 = (Button) dialog.findViewById(android.R.id.button1);
        if (button1 != null) {
            button1.setTypeface(TypefaceLoader.load(requireContext(), R.font.source_sans_pro_black));
        }

        Button button2 = (Button) dialog.findViewById(android.R.id.button2);
        if (button2 != null) {
            button2.setTypeface(TypefaceLoader.load(requireContext(), R.font.source_sans_pro_black));
        }

        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        textView.setTypeface(TypefaceLoader.load(requireContext(), R.font.source_sans_pro_black));
        textView.setTextSize(14.0F);
        textView.setLineSpacing(0.0F, 1.5F);

        return dialog;
    }
}
