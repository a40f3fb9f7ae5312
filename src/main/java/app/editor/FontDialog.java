package app.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import I3.Intrinsics;

/**
 * Dialog built from a layout, with optional positive and negative buttons whose labels come from
 * the argument bundle.
 */
public final class FontDialog extends BaseDialogFragment {
    @Override
    public final Dialog S() {
        Context context = k();
        View dialogView = View.inflate(context, 2131558535, null);
        Intrinsics.d(dialogView, "inflate(...)");

        A1.h_2 builder = new A1.h_2(N(), 2131951618);
        ((h.b_2) builder.w).m = dialogView;

        // This throws if the argument bundle is absent, so the dialog must be given arguments. A
        // bundle without the key only skips that button.
        Boolean hasPositive = this.A != null ? this.A.containsKey("positiveButtonLabel") : null;
        Intrinsics.checkNotNull(hasPositive);
        if (hasPositive) {
            String positiveButtonLabel = this.A != null ? this.A.getString("positiveButtonLabel") : null;
            DialogInterface.OnClickListener onClickListener = this.positiveButtonListener;
            h.b_2 params = (h.b_2) builder.w;
            params.f = positiveButtonLabel;
            params.g = onClickListener;
        }

        Boolean hasNegative = this.A != null ? this.A.containsKey("negativeButtonLabel") : null;
        Intrinsics.checkNotNull(hasNegative);
        if (hasNegative) {
            String negativeButtonLabel = this.A != null ? this.A.getString("negativeButtonLabel") : null;
            DialogInterface.OnClickListener onClickListener2 = this.negativeButtonListener;
            h.b_2 params = (h.b_2) builder.w;
            params.h = negativeButtonLabel;
            params.i = onClickListener2;
        }

        T();

        h.e_2 dialog = builder.h();
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // A zero dim amount leaves the screen behind the dialog unshaded.
        window.setDimAmount(0.0f);

        // The layout and typeface changes run after show. Button views looked up before then may
        // be missing, and the null checks below would silently skip them.
        dialog.show();

        //width fill
        Window window2 = dialog.getWindow();
        Intrinsics.checkNotNull(window2);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height that fits
        // the content.
        window2.setLayout(-1, -2);

        // Set fonts
        TextView textView = (TextView) dialog.findViewById(android.R.id.button1);
        if (textView != null) {
            textView.setTypeface(E.n_2.a(N(), 2131296260));
        }
        TextView textView2 = (TextView) dialog.findViewById(android.R.id.button2);
        if (textView2 != null) {
            textView2.setTypeface(E.n_2.a(N(), 2131296260));
        }

        return dialog;
    }
}
