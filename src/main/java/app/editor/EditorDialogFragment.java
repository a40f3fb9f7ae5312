/*
 * Builds a dialog that shows an HTML text asset. The asset named by the fileName argument is read
 * whole as UTF-8, rendered into the content TextView of an inflated layout, and placed in a
 * DialogBuilder dialog. Positive and negative buttons are added only when their label keys are
 * present. The window size and button fonts are set after show, and buttons that are not found are
 * skipped.
 */
package app.editor;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import appcompat.DialogParams;

import dialog.DialogBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import jp.co.gartalio.cutememowidget.R;

import res.TypefaceLoader;

import util.CloseUtils;

public final class EditorDialogFragment extends BaseDialogFragment {

    @Override
    public final Dialog onCreateDialog() {
        Context context = requireContext();

        String fileName = arguments != null ? arguments.getString("fileName") : null;
        String html = "";
        try {
            InputStream stream = context.getAssets().open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(stream, StandardCharsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            try {
                StringWriter out = new StringWriter();
                // Reading in 8192-char chunks until read returns -1 copies an asset of any length
                // in full.
                char[] buffer = new char[8192];
                int count = bufferedReader.read(buffer);
                while (-1 < count) {
                    out.write(buffer, 0, count);
                    count = bufferedReader.read(buffer);
                }
                html = out.toString();
            } catch (Throwable failure) {
                try {
                    // The original failure is handed to closeFinally before it is rethrown, so the
                    // reader is closed on both the failing and the normal path.
                    throw failure;
                } catch (Throwable rethrown) {
                    CloseUtils.closeFinally(bufferedReader, failure);
                    throw rethrown;
                }
            }
            CloseUtils.closeFinally(bufferedReader, null);
        } catch (IOException e) {
            // The text stays as read so far when the file can't be read or closed.
        }

        String content = html;
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks instead of blank
        // lines.
        Spanned description = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT);

        View view = View.inflate(getContext(), R.layout.dialog_text, null);

        TextView textView = view.findViewById(R.id.content);
        textView.setText(description);

        Boolean hasTextSize = arguments != null ? arguments.containsKey("textSize") : null;
        // The size is applied only when the textSize key is present; otherwise the layout's own
        // size stays. setTextSize reads the value as scaled pixels.
        if (hasTextSize) {
            Float textSize = arguments != null ? arguments.getFloat("textSize") : null;
            textView.setTextSize(textSize);
        }

        DialogBuilder builder = new DialogBuilder(requireContext(), R.style.CuteMemoAlertDialogThemeV23);
        DialogParams params = (DialogParams) builder.params;
        params.view = view;

        Boolean hasPositiveLabel = arguments != null ? arguments.containsKey("positiveButtonLabel") : null;
        // Clicks on each button go to the listener the host stored on the fragment.
        if (hasPositiveLabel) {
            String label = arguments != null ? arguments.getString("positiveButtonLabel") : null;
            params.positiveText = label;
            params.positiveListener = positiveListener;
        }

        Boolean hasNegativeLabel = arguments != null ? arguments.containsKey("negativeButtonLabel") : null;
        if (hasNegativeLabel) {
            String label = arguments != null ? arguments.getString("negativeButtonLabel") : null;
            params.negativeText = label;
            params.negativeListener = negativeListener;
        }

        prepareDialog();

        AlertDialog dialog = builder.create();

        Window window = dialog.getWindow();
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        window.setDimAmount(0.0F);
        dialog.show();

        Window layoutWindow = dialog.getWindow();
        // -1 by -2 means MATCH_PARENT by WRAP_CONTENT: full width, with the height fitting the
        // content.
        layoutWindow.setLayout(-1, -2);

        TextView button1 = (TextView) dialog.findViewById(android.R.id.button1);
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
