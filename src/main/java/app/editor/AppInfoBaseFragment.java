/*
 * Base fragment for the app-info screens: it keeps the host activity as a MemoTransition, wires an
 * optional exit button, and offers helpers that open the app's store page and show two
 * ImageDialogFragment prompts. onAttach must run before transition is read. The dialog helpers
 * need the fragment to be attached, because they call getString and requireActivity. The two
 * helpers build the same kind of dialog and differ only in image, button labels, listeners and
 * fragment-manager tag.
 */
package app.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.listener.ActionClickListener;
import jp.co.gartalio.cutememowidget.R;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppInfoBaseFragment extends Fragment {

    /**
     * Stays null when the attaching context is not a MemoTransition, so any reader must allow for
     * null.
     */
    public MemoTransition transition;

    /**
     * The host activity is the transition, also for a fragment that it restores after a re-creation.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MemoTransition) {
            transition = (MemoTransition) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // The exit button is optional: a layout without R.id.exit_button gets no listener and
        // raises no error.
        ImageView exitButton = view.findViewById(R.id.exit_button);
        if (exitButton != null) {
            exitButton.setOnClickListener(new ActionClickListener(5, this));
        }
    }

    public final void openPlayStore() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app");
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // With the BROWSABLE category, only activities that declare that category match the
        // intent.
        intent.addCategory("android.intent.category.BROWSABLE");
        startActivity(intent);
    }

    public final void showReviewQuestionDialog(
            DialogInterface.OnClickListener onYesPositive,
            DialogInterface.OnClickListener onNoPositive
    ) {
        ImageDialogFragment dialog = new ImageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resourceId", R.drawable.review_question);
        bundle.putString("positiveButtonLabel", getString(R.string.label_review_yes));
        bundle.putString("negativeButtonLabel", getString(R.string.label_review_no));
        dialog.setArguments(bundle);
        // The listeners go into fields of the dialog, not into the bundle, so only the image and
        // the labels travel as arguments.
        dialog.positiveListener = onYesPositive;
        dialog.negativeListener = onNoPositive;
        dialog.show(requireActivity().getSupportFragmentManager(), "ReviewQuestionDialog");
    }

    public final void showReviewRequestDialog(
            DialogInterface.OnClickListener onReviewPositive,
            DialogInterface.OnClickListener onReviewNegative
    ) {
        ImageDialogFragment dialog = new ImageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resourceId", R.drawable.review_request);
        bundle.putString("positiveButtonLabel", getString(R.string.label_review_store));
        bundle.putString("negativeButtonLabel", getString(android.R.string.cancel));
        dialog.setArguments(bundle);
        dialog.positiveListener = onReviewPositive;
        dialog.negativeListener = onReviewNegative;   // cancel
        dialog.show(requireActivity().getSupportFragmentManager(), "ReviewRequestDialog");
    }
}
