package dialog;

/**
 * Told by RateAppHelper how a review request went.
 */
public interface DialogResultListener {

    void onDialogResult(int result);

    void onOptionChosen(int option);
}
