/*
 * Shows a framework AlertDialog that holds one image. A padded LinearLayout wraps an ImageView
 * sized to a fixed square, and the drawable comes from the resourceId argument. Positive and
 * negative buttons come from optional label arguments. After show, the buttons and message get the
 * shared typeface.
 */
package app.editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.gartalio.cutememowidget.R;
import res.TypefaceLoader;

public final class ImageDialogFragment extends BaseDialogFragment {

    @Override
    public final Dialog onCreateDialog() {
        // Converts dp to pixels with rounding: at density 2.625, 12 dp gives (int)(31.5 + 0.5) =
        // 32 px and 200 dp gives 525 px.
        int padding = (int) (12 * requireContext().getResources().getDisplayMetrics().density + 0.5);
        int size = (int) (200 * requireContext().getResources().getDisplayMetrics().density + 0.5);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.CuteMemoAlertDialogThemeV23);
        LinearLayout linearLayout = new LinearLayout(requireContext());
        linearLayout.setPadding(padding, padding, padding, padding);
        ImageView imageView = new ImageView(requireContext());

        Boolean hasResourceId = arguments != null ? arguments.containsKey("resourceId") : false;
        if (hasResourceId) {
            int resourceId = requireArguments().getInt("resourceId");
            imageView.setImageResource(resourceId);
        }
        linearLayout.addView(imageView);
        builder.setView(linearLayout);

        // The params exist only because addView above gave the image view default ones; before
        // addView, getLayoutParams returns null.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        imageView.setLayoutParams(layoutParams);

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
        // 0.2 lightly dims the screen behind this dialog, while the text dialogs here use 0.
        window.setDimAmount(0.2F);
        dialog.show();

        Button button1 = dialog.findViewById(android.R.id.button1);
        if (button1 != null) {
            button1.setTypeface(TypefaceLoader.load(requireContext(), R.font.source_sans_pro_black));
        }

        Button button2 = dialog.findViewById(android.R.id.button2);
        if (button2 != null) {
            button2.setTypeface(TypefaceLoader.load(requireContext(), R.font.source_sans_pro_black));
        }

        TextView textView = dialog.findViewById(android.R.id.message);
        textView.setTypeface(TypefaceLoader.load(requireContext(), R.font.source_sans_pro_black));
        textView.setTextSize(14.0F);
        textView.setLineSpacing(0.0F, 1.5F);

        return dialog;
    }
}
