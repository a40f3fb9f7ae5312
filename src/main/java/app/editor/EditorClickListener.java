/*
 * Dispatches every click on the skin editor screen to one fragment action, chosen by an integer
 * code given when the listener is created. The codes cover stepping line spacing and padding by
 * one between 0 and 5, setting text alignment, and applying preset or custom skin, accent and text
 * colors. Further codes switch between the skin and text tabs, confirm clearing the memo text,
 * hide the keyboard, and collapse or expand the preview area. Each branch reads and writes the
 * fragment's views and its widgetSettings directly, and a view field that is still unset makes the
 * branch throw UninitializedPropertyAccessException. Collapsing hands the slide to
 * PreviewHideRunnable, which finishes hiding the preview after the animation.
 */
package app.editor;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.co.gartalio.cutememowidget.R;
import kotlin.jvm.internal.Intrinsics;
import model.PreviewSettings;

public final class EditorClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and never validated. Values 0 to 27 have their own case; every other
     * value, including negatives, falls through to the preview toggle in default.
     */
    public final int action;
    public final SkinEditFragment fragment;

    public EditorClickListener(SkinEditFragment skinEditFragment, int action) {
        this.action = action;
        this.fragment = skinEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only cases 0, 1, 4 and 14 check a bound before writing. All other cases act
        // unconditionally.
        switch (this.action) {
            case 0: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PreviewSettings settings = fragment.widgetSettings;
                Intrinsics.checkNotNull(settings);
                // The value is read once before the bound check, and the new value is derived from
                // that read. Example: spacing 4 passes the check and becomes 5; at 5 the click
                // does nothing, so 5 is the upper bound.
                int lineSpacing = settings.lineSpacing;
                if (lineSpacing < 5) {
                    TextView textView = fragment.textLineSpacing;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextLineSpacing");
                        throw null;
                    }
                    PreviewSettings target = fragment.widgetSettings;
                    Intrinsics.checkNotNull(target);
                    target.lineSpacing = lineSpacing + 1;
                    // The label is set from the updated field before applyLineSpacing runs, so the
                    // number shown matches the spacing that is applied.
                    textView.setText(String.valueOf(target.lineSpacing));
                    fragment.applyLineSpacing();
                    return;
                }
                return;
            }
            case 1: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PreviewSettings settings = fragment.widgetSettings;
                Intrinsics.checkNotNull(settings);
                int lineSpacing = settings.lineSpacing;
                // Mirrors case 0 with a floor of 0: spacing 1 becomes 0, and at 0 the click is
                // ignored. A value that starts between 0 and 5 therefore stays there.
                if (lineSpacing > 0) {
                    TextView textView = fragment.textLineSpacing;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextLineSpacing");
                        throw null;
                    }
                    PreviewSettings target = fragment.widgetSettings;
                    Intrinsics.checkNotNull(target);
                    target.lineSpacing = lineSpacing - 1;
                    textView.setText(String.valueOf(target.lineSpacing));
                    fragment.applyLineSpacing();
                    return;
                }
                return;
            }
            case 2: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The alignment buttons change the preview view first and the stored code second.
                // If previewText is unset, the exception is thrown before widgetSettings is
                // touched.
                TextView previewText = fragment.previewText;
                if (previewText != null) {
                    // Stored as code 0. The view gravity and
                    // settings.gravity are set together, but the stored code is a separate scale
                    // (0, 1, 4), not a Gravity value.
                    previewText.setGravity(Gravity.TOP | Gravity.START);
                    PreviewSettings settings = fragment.widgetSettings;
                    Intrinsics.checkNotNull(settings);
                    settings.gravity = 0;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mPreviewText");
                throw null;
            }
            case 3: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TextView previewText = fragment.previewText;
                if (previewText != null) {
                    // Stored as code 1.
                    previewText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    PreviewSettings settings = fragment.widgetSettings;
                    Intrinsics.checkNotNull(settings);
                    settings.gravity = 1;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mPreviewText");
                throw null;
            }
            case 4: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PreviewSettings settings = fragment.widgetSettings;
                Intrinsics.checkNotNull(settings);
                int padding = settings.padding;
                // Padding follows the same rule as line spacing: 4 steps to 5, and at 5 the click
                // changes nothing. applyPadding runs after the field and the label are updated.
                if (padding < 5) {
                    TextView textView = fragment.textPadding;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextPadding");
                        throw null;
                    }
                    PreviewSettings target = fragment.widgetSettings;
                    Intrinsics.checkNotNull(target);
                    target.padding = padding + 1;
                    textView.setText(String.valueOf(target.padding));
                    fragment.applyPadding();
                    return;
                }
                return;
            }
            case 5: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TextView previewText = fragment.previewText;
                if (previewText != null) {
                    // Stored as code 4.
                    previewText.setGravity(Gravity.CENTER);
                    PreviewSettings settings = fragment.widgetSettings;
                    Intrinsics.checkNotNull(settings);
                    settings.gravity = 4;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mPreviewText");
                throw null;
            }
            case 6: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Cases 6 to 11 each pass one preset skin color resource id to updateSkinColorRes
                // and do nothing else.
                fragment.updateSkinColorRes(R.color.skinColorButterCream);
                return;
            }
            case 7: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateSkinColorRes(R.color.skinColorGinger);
                return;
            }
            case 8: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateSkinColorRes(R.color.skinColorMossGreen);
                return;
            }
            case 9: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateSkinColorRes(R.color.skinColorNavyBlue);
                return;
            }
            case 10: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateSkinColorRes(R.color.skinColorPeach);
                return;
            }
            case 11: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // skinColorDrawerBackground goes through the same skin preset path as the colors
                // in cases 6 to 10.
                fragment.updateSkinColorRes(R.color.skinColorDrawerBackground);
                return;
            }
            case 12: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Opens the custom color picker with argument 0, while cases 20 and 23 pass 1 and
                // 2. The values go to showColorPicker unchanged, and that method alone decides
                // what each one edits.
                fragment.showColorPicker(0);
                return;
            }
            case 13: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Cases 13 and 15 to 19 pass preset accent color resource ids to
                // updateAccentColorRes. The run of codes skips 14, which decreases padding.
                fragment.updateAccentColorRes(R.color.accentColorRed);
                return;
            }
            case 14: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PreviewSettings settings = fragment.widgetSettings;
                Intrinsics.checkNotNull(settings);
                int padding = settings.padding;
                // Counterpart of case 4: padding 1 becomes 0, and at 0 the click is ignored.
                if (padding > 0) {
                    TextView textView = fragment.textPadding;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextPadding");
                        throw null;
                    }
                    PreviewSettings target = fragment.widgetSettings;
                    Intrinsics.checkNotNull(target);
                    target.padding = padding - 1;
                    textView.setText(String.valueOf(target.padding));
                    fragment.applyPadding();
                    return;
                }
                return;
            }
            case 15: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateAccentColorRes(R.color.accentColorOrange);
                return;
            }
            case 16: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateAccentColorRes(R.color.accentColorBlue);
                return;
            }
            case 17: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateAccentColorRes(R.color.accentColorRefreshedLavender);
                return;
            }
            case 18: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateAccentColorRes(R.color.accentColorYellow);
                return;
            }
            case 19: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateAccentColorRes(R.color.accentColorGreen);
                return;
            }
            case 20: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showColorPicker(1);
                return;
            }
            case 21: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Cases 21 and 22 select preset text color resources through updateTextColorRes.
                fragment.updateTextColorRes(R.color.textColorWhite);
                return;
            }
            case 22: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateTextColorRes(R.color.textColorBlack);
                return;
            }
            case 23: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showColorPicker(2);
                return;
            }
            case 24: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only hides the keyboard; no settings or views change.
                fragment.hideKeyboard();
                return;
            }
            case 25: {
                final SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The positive button gets code 2, which empties the memo edit field. The negative
                // button gets a NoOpListener.
                final DialogClickListener dialogClickListener = new DialogClickListener(fragment, 2);
                String message = fragment.getString(R.string.memo_delete_confirm_message);
                String positiveLabel = fragment.getString(R.string.dialog_delete_label);
                String negativeLabel = fragment.getString(17039360);
                final ConfirmDialog confirmDialog = new ConfirmDialog();
                // The dialog's texts travel in its arguments Bundle under the keys message,
                // positiveButtonLabel and negativeButtonLabel. The two listeners are assigned to
                // fields on the instance and are not part of the Bundle.
                Bundle bundle = new Bundle();
                bundle.putString("message", message);
                bundle.putString("positiveButtonLabel", positiveLabel);
                bundle.putString("negativeButtonLabel", negativeLabel);
                confirmDialog.setArguments(bundle);
                confirmDialog.positiveListener = dialogClickListener;
                confirmDialog.negativeListener = new NoOpListener();
                // The dialog is shown through the activity's fragment manager under the tag
                // ConfirmDeleteDialog, not through this fragment's child manager.
                confirmDialog.show(fragment.requireActivity().getSupportFragmentManager(), "ConfirmDeleteDialog");
                return;
            }
            case 26: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The views are checked one after another, and any view before a missing one has
                // already been changed when the exception is thrown. Example: if tabSkin is unset,
                // the skin content is already visible and the text content already gone.
                View contentSkin = fragment.contentSkin;
                if (contentSkin != null) {
                    // The skin content becomes visible and the
                    // text content leaves the layout. bringToFront then lifts the skin tab above
                    // its siblings in drawing order.
                    contentSkin.setVisibility(View.VISIBLE);
                    View contentText = fragment.contentText;
                    if (contentText != null) {
                        contentText.setVisibility(View.GONE);
                        View tabSkin = fragment.tabSkin;
                        if (tabSkin != null) {
                            tabSkin.bringToFront();
                            View tabSkinThumb = fragment.tabSkinThumb;
                            if (tabSkinThumb != null) {
                                // The active thumb drawable goes on the skin tab and the plain one
                                // on the text tab. The keyboard is hidden afterwards.
                                tabSkinThumb.setBackgroundResource(R.drawable.tab_thumb_active);
                                View tabTextThumb = fragment.tabTextThumb;
                                if (tabTextThumb != null) {
                                    tabTextThumb.setBackgroundResource(R.drawable.tab_thumb);
                                    fragment.hideKeyboard();
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mTabTextThumb");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mTabSkinThumb");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mTabSkin");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mContentText");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mContentSkin");
                throw null;
            }
            case 27: {
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The focus request follows showTextTab. If userEdit is unset, the tab has already
                // been switched when the exception is thrown.
                fragment.showTextTab();
                View userEdit = fragment.userEdit;
                if (userEdit != null) {
                    userEdit.requestFocus();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mUserEdit");
                throw null;
            }
            default: {
                // Toggles between the expanded editor (preview visible) and the collapsed control area
                SkinEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Whether layoutTop is visible decides the direction of the toggle; no separate
                // expanded flag is kept.
                View areaPreview = fragment.layoutTop;
                if (areaPreview == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAreaPreview");
                    throw null;
                } else if (areaPreview.getVisibility() == 0) {
                    View buttonSave = fragment.applyButton;
                    if (buttonSave == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonSave");
                        throw null;
                    }
                    // The header buttons are hidden at once, before the slide starts. The preview
                    // and tab areas remain until PreviewHideRunnable's end step hides them.
                    buttonSave.setVisibility(View.GONE);
                    ImageView buttonBack = fragment.buttonBack;
                    if (buttonBack == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonBack");
                        throw null;
                    }
                    buttonBack.setVisibility(View.GONE);
                    ImageView buttonDelete = fragment.buttonDelete;
                    if (buttonDelete == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonDelete");
                        throw null;
                    }
                    buttonDelete.setVisibility(View.GONE);
                    ImageView buttonCopy = fragment.buttonCopy;
                    if (buttonCopy == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mButtonCopy");
                        throw null;
                    }
                    buttonCopy.setVisibility(View.GONE);
                    // fragment.scrollView is read twice, here and below. Both reads refer to the
                    // same field, so the measured view and the animated view are one view.
                    View areaControl = fragment.scrollView;
                    if (areaControl == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAreaControl");
                        throw null;
                    }
                    // getY is the view's top plus its current translation, and this becomes the
                    // slide offset. Example: with top 600 and translation 0 the offset is 600, and
                    // the control area animates up until its top reaches the parent's top.
                    float y = areaControl.getY();
                    ScrollView scrollView = fragment.scrollView;
                    if (scrollView != null) {
                        // Posting queues the slide on the view's message queue, so it starts after
                        // this click handler returns rather than inside it.
                        scrollView.post(new PreviewHideRunnable(scrollView, y, fragment, 0));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mAreaControl");
                        throw null;
                    }
                } else {
                    View preview = fragment.layoutTop;
                    if (preview != null) {
                        // Expanding happens at once with no animation: the preview and tab areas
                        // become visible immediately.
                        preview.setVisibility(View.VISIBLE);
                        View areaTab = fragment.layoutBottom;
                        if (areaTab != null) {
                            areaTab.setVisibility(View.VISIBLE);
                            View buttonSave = fragment.applyButton;
                            if (buttonSave == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mButtonSave");
                                throw null;
                            }
                            // Save is always shown, while back, delete and copy each return only
                            // when their fragment flag is set. A button hidden by a collapse can
                            // therefore stay hidden after expanding.
                            buttonSave.setVisibility(View.VISIBLE);
                            // The flags fromMemoList, notOnHomeScreen and hasSavedSettings are
                            // read on every expand. Changing them between clicks changes which
                            // buttons come back.
                            if (fragment.fromMemoList) {
                                ImageView buttonBack = fragment.buttonBack;
                                if (buttonBack == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mButtonBack");
                                    throw null;
                                }
                                buttonBack.setVisibility(View.VISIBLE);
                            }
                            if (fragment.notOnHomeScreen) {
                                ImageView buttonDelete = fragment.buttonDelete;
                                if (buttonDelete == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mButtonDelete");
                                    throw null;
                                }
                                buttonDelete.setVisibility(View.VISIBLE);
                            }
                            if (fragment.hasSavedSettings) {
                                ImageView buttonCopy = fragment.buttonCopy;
                                if (buttonCopy == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mButtonCopy");
                                    throw null;
                                }
                                buttonCopy.setVisibility(View.VISIBLE);
                            }
                            ImageView imageHandle = fragment.buttonClose;
                            if (imageHandle != null) {
                                // The handle icon points up while the editor is expanded.
                                // PreviewHideRunnable switches it to the down arrow when
                                // collapsing.
                                imageHandle.setImageResource(R.drawable.ic_close_arrow_up);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mImageHandle");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mAreaTab");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mAreaPreview");
                    throw null;
                }
            }
        }
    }
}
