/*
 * Loads one widget's PreviewSettings, or defaults when none are stored, then keeps that object and
 * the preview views in step: every control writes its value into widgetSettings and redraws the
 * matching part of the preview, so what save() stores matches what the user sees. Colours are kept
 * as hex strings without the leading '#', and are parsed again wherever they are shown. The static
 * AdHolder links this editor to the rewarded-ad flow: the editor registers itself and loads the
 * ad, and the reward callback calls back into onSkinUnlocked. onViewCreated binds every view, so
 * the other methods need it to have run first.
 */
package app.editor;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import ads.AdHolder;
import app.stationery.AccentAdapter;
import app.stationery.SelectionClickListener;
import app.stationery.SkinAdapter;
import app.stationery.ThumbSizeListener;
import app.stationery.TypefaceAdapter;
import colors.ColorChangeListener;
import database.DatabaseHolder;
import jp.co.gartalio.cutememowidget.CuteMemoWidgetProvider;
import jp.co.gartalio.cutememowidget.R;
import jp.co.gartalio.cutememowidget.ui.TextSizeSeekBar;
import jp.co.gartalio.cutememowidget.ui.TextViewAny;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Ref;
import model.PreviewSettings;
import model.SkinItem;
import prefs.AppPreferences;
import storage.WidgetFileUtil;

/**
 * The memo editor for one widget: a preview above, and below it a text tab and a skin tab whose
 * buttons go through EditorClickListener by their action codes. Save stores the settings in the
 * widget's CuteMemo row, draws the preview into the widget's image and updates the home screen.
 */
public final class SkinEditFragment extends AppInfoBaseFragment implements ColorChangeListener, TextWatcher,
        SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener {

    /**
     * The views that EditorClickListener serves, each at the index of its action code.
     */
    public static final int[] CLICK_IDS = {
            R.id.line_spacing_up, R.id.line_spacing_down, R.id.gravity_start, R.id.gravity_top, R.id.padding_up,
            R.id.gravity_center, R.id.skin_color_1, R.id.skin_color_2, R.id.skin_color_3, R.id.skin_color_4,
            R.id.skin_color_5, R.id.skin_color_6, R.id.skin_color_pick, R.id.accent_color_1, R.id.padding_down,
            R.id.accent_color_2, R.id.accent_color_3, R.id.accent_color_4, R.id.accent_color_5, R.id.accent_color_6,
            R.id.accent_color_pick, R.id.text_color_white, R.id.text_color_black, R.id.text_color_pick,
            R.id.button_hide_keyboard, R.id.button_clear_text, R.id.tab_skin, R.id.tab_text, R.id.button_close};

    /**
     * Keys the stored settings row, the image file written by save() and the home-screen update.
     */
    public int appWidgetId;
    /**
     * When true, the back button is shown and leaving goes through transition instead of finishing
     * the activity.
     */
    public boolean fromMemoList;
    /**
     * True when the provider has no placed widget with this id; the delete button is then shown,
     * and save() skips the home-screen update.
     */
    public boolean notOnHomeScreen;
    /**
     * True when at least one other widget id has stored settings, so the copy button has something
     * to copy from.
     */
    public boolean hasSavedSettings;
    /**
     * The working copy that every control edits; copySettings swaps in a different object, so the
     * settings should not be cached elsewhere.
     */
    public PreviewSettings widgetSettings;
    /** The colour the open picker dialog last applied. */
    public final Ref.IntRef pickedColor = new Ref.IntRef();
    /**
     * The dialog most recently opened by showColorPicker or save.
     */
    public BaseDialogFragment activeDialog;

    /**
     * View references set once in onViewCreated.
     */
    public TextViewAny previewText;
    public ImageView previewImage;
    public ImageView previewImageAccent;
    public ImageView previewImageAccentShadow;
    public View previewFrame;
    public TextView userEdit;
    public TextView textLineSpacing;
    public TextView textPadding;
    public CompoundButton checkBoxAutoSize;
    public TextSizeSeekBar seekBarTextSize;
    public Spinner spinnerTypeface;
    public View contentSkin;
    public View contentText;
    public View tabSkin;
    public View tabText;
    public View tabSkinThumb;
    public View tabTextThumb;
    public View layoutTop;
    public View layoutBottom;
    public ScrollView scrollView;
    public View applyButton;
    public ImageView buttonBack;
    public ImageView buttonDelete;
    public ImageView buttonCopy;
    public ImageView buttonClose;
    public SkinAdapter skinAdapter;
    public AccentAdapter accentAdapter;

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_skin_edit, container, false);
    }

    /**
     * Reads the arguments, works out which buttons apply, binds the views and shows the stored
     * settings. The change listeners are attached only after showSettings, so the values it puts
     * into the views are not fed back through them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        appWidgetId = requireArguments().getInt("appWidgetId");
        fromMemoList = requireArguments().getBoolean("fromMemoList");
        // Example: widget 42 still has a stored row but was removed from the home screen, so it is
        // missing from the provider's ids and notOnHomeScreen is true.
        notOnHomeScreen = !ArraysKt.contains(CuteMemoWidgetProvider.getWidgetIds(context), appWidgetId);
        ArrayList storedIds = DatabaseHolder.getWidgetIds(context);
        // Integer.valueOf makes this remove the element equal to the id; a plain int would call
        // remove(int index) and drop an item by position instead.
        storedIds.remove(Integer.valueOf(appWidgetId));
        // Example: stored ids [3, 7] while editing 7 leaves [3], so copy is offered; stored [7]
        // leaves an empty list, so it is hidden.
        hasSavedSettings = !storedIds.isEmpty();
        widgetSettings = PreviewSettings.load(context, appWidgetId);
        // load returns null when this widget has no stored row yet; a fresh PreviewSettings
        // supplies the defaults.
        if (widgetSettings == null) {
            widgetSettings = new PreviewSettings();
        }

        previewText = view.findViewById(R.id.preview_text);
        previewImage = view.findViewById(R.id.preview_skin);
        previewImageAccent = view.findViewById(R.id.preview_accent);
        previewImageAccentShadow = view.findViewById(R.id.preview_accent_shadow);
        previewFrame = view.findViewById(R.id.preview_frame);
        userEdit = view.findViewById(R.id.user_edit);
        textLineSpacing = view.findViewById(R.id.text_line_spacing);
        textPadding = view.findViewById(R.id.text_padding);
        checkBoxAutoSize = view.findViewById(R.id.check_auto_size);
        seekBarTextSize = view.findViewById(R.id.seek_text_size);
        spinnerTypeface = view.findViewById(R.id.spinner_typeface);
        contentSkin = view.findViewById(R.id.content_skin);
        contentText = view.findViewById(R.id.content_text);
        tabSkin = view.findViewById(R.id.tab_skin);
        tabText = view.findViewById(R.id.tab_text);
        tabSkinThumb = view.findViewById(R.id.tab_skin_thumb);
        tabTextThumb = view.findViewById(R.id.tab_text_thumb);
        layoutTop = view.findViewById(R.id.layout_top);
        layoutBottom = view.findViewById(R.id.layout_bottom);
        scrollView = view.findViewById(R.id.scroll_view);
        applyButton = view.findViewById(R.id.button_apply);
        buttonBack = view.findViewById(R.id.button_back);
        buttonDelete = view.findViewById(R.id.button_delete);
        buttonCopy = view.findViewById(R.id.button_copy);
        buttonClose = view.findViewById(R.id.button_close);

        // Each listener's action code is the view's index in CLICK_IDS, so reordering that array
        // changes what every button after the moved entry does.
        for (int code = 0; code < CLICK_IDS.length; code++) {
            view.findViewById(CLICK_IDS[code]).setOnClickListener(new EditorClickListener(this, code));
        }
        buttonBack.setVisibility(fromMemoList ? View.VISIBLE : View.GONE);
        buttonBack.setOnClickListener(v -> transition.apply());
        buttonDelete.setVisibility(notOnHomeScreen ? View.VISIBLE : View.GONE);
        buttonDelete.setOnClickListener(new ActionClickListener(this, appWidgetId, 0));
        buttonCopy.setVisibility(hasSavedSettings ? View.VISIBLE : View.GONE);
        buttonCopy.setOnClickListener(new ActionClickListener(this, appWidgetId, 1));
        applyButton.setOnClickListener(v -> save());

        TypefaceAdapter typefaceAdapter = new TypefaceAdapter(context, R.layout.spinner_item);
        typefaceAdapter.setAdapterContext(context);
        typefaceAdapter.setInflater(LayoutInflater.from(context));
        spinnerTypeface.setAdapter(typefaceAdapter);

        RecyclerView skinList = view.findViewById(R.id.skin_list);
        skinAdapter = new SkinAdapter(context, new ThumbSizeListener(this, skinList, null));
        skinList.setAdapter(skinAdapter);
        RecyclerView accentList = view.findViewById(R.id.accent_list);
        accentAdapter = new AccentAdapter(context, new ThumbSizeListener(this, accentList, null));
        accentList.setAdapter(accentAdapter);

        // Must run after the adapters are set, because it selects rows in the skin and accent
        // lists.
        showSettings();
        userEdit.addTextChangedListener(this);
        seekBarTextSize.setOnSeekBarChangeListener(this);
        spinnerTypeface.setOnItemSelectedListener(this);
        checkBoxAutoSize.setOnCheckedChangeListener(new CheckedChangeListener(0, this));

        // Kind 0 makes the listener answer with the editor's review dialog. Because this fragment
        // is passed as the lifecycle owner, the fragment manager drops the registration when the
        // fragment is destroyed.
        getParentFragmentManager().setFragmentResultListener("reviewRequest", this, new ReviewRequestListener(0, this));
        transition.addCallback(this);
        // Lets the reward callback reach this editor to select the skin that was unlocked.
        AdHolder.editor = this;
        loadAd();
    }

    /**
     * Loads the rewarded ad that unlocks a skin, unless one is loaded already.
     */
    public void loadAd() {
        // AdHolder.ad is static, so one loaded ad serves any editor; the reward callback clears it
        // once it has been used.
        if (AdHolder.ad == null) {
            // Only a successful load stores the ad. A failed load leaves AdHolder.ad null, so the
            // next call to loadAd tries again.
            RewardedAd.load(requireContext(), "skin-unlock", new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    AdHolder.ad = ad;
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // A newer editor may have registered itself since then; only this fragment's own
        // registration is cleared.
        if (AdHolder.editor == this) {
            AdHolder.editor = null;
        }
        super.onDestroyView();
    }

    /**
     * Shows every setting of widgetSettings in the views and the preview.
     */
    public void showSettings() {
        PreviewSettings settings = widgetSettings;
        userEdit.setText(settings.text);
        previewText.setText(settings.text);
        textLineSpacing.setText(String.valueOf(settings.lineSpacing));
        applyLineSpacing();
        textPadding.setText(String.valueOf(settings.padding));
        applyPadding();
        // Maps the stored gravity to Gravity flags: 4 gives 17 (CENTER), 1 gives 49 (TOP |
        // CENTER_HORIZONTAL), and anything else gives 8388659 (TOP | START).
        previewText.setGravity(settings.gravity == 4 ? 17 : settings.gravity == 1 ? 49 : 8388659);
        spinnerTypeface.setSelection(settings.typeface);
        previewText.setTypeface(AppPreferences.getTypeface(requireContext(), settings.typeface));
        seekBarTextSize.setTextProgress(settings.textSize);
        checkBoxAutoSize.setChecked(settings.autoSize);
        // The manual size has no effect while auto-size is on, so the seek bar is disabled.
        seekBarTextSize.setEnabled(!settings.autoSize);
        if (settings.autoSize) {
            // Uniform auto-size from 20 to 54 in steps of 1; the unit 0 is
            // TypedValue.COMPLEX_UNIT_PX.
            previewText.setAutoSizeTextTypeUniformWithConfiguration(20, 54, 1, 0);
        } else {
            // Auto-size has to be turned off (type 0) first, because TextView ignores setTextSize
            // while auto-size is enabled.
            previewText.setAutoSizeTextTypeWithDefaults(0);
            previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.textSize);
        }
        // Example: a stored "ff8800" is parsed as "#ff8800", an opaque orange.
        updateTextColor(Color.parseColor("#" + settings.textColor));
        selectTexture(settings.skin);
        // selectTexture changes the preview and the setting; this line moves the selection mark in
        // the skin list.
        skinAdapter.setSelectedPosition(settings.skin);
        updateSkinTint(Color.parseColor("#" + settings.skinColor));
        // The accent is stored by name, and indexOf gives -1 for a name not in accentNames; the
        // accent images are then left as they are.
        int accent = Arrays.asList(AccentAdapter.accentNames).indexOf(settings.accent);
        if (accent >= 0) {
            // The same as tapping the accent's row: its images and its mark.
            new SelectionClickListener(accentAdapter, accent, 0).onClick(null);
        }
        updateAccentTint(Color.parseColor("#" + settings.accentColor));
    }

    /**
     * Line spacing steps 0 to 5 give multipliers 1.0 to 2.25; the default step 2 gives 1.5.
     */
    public void applyLineSpacing() {
        previewText.setLineSpacing(0.0f, 1.0f + 0.25f * widgetSettings.lineSpacing);
    }

    /**
     * Padding steps 0 to 5 are 0 to 20 dp around the text.
     */
    public void applyPadding() {
        // The 0.5 rounds to the nearest pixel. Example: at density 2.0, step 3 gives 4 × 3 × 2 +
        // 0.5 = 24.5, truncated to 24 px.
        int padding = (int) (4 * widgetSettings.padding * getResources().getDisplayMetrics().density + 0.5f);
        previewText.setPadding(padding, padding, padding, padding);
    }

    public static String toHex(int color) {
        // Drops the first two hex digits, which are the alpha byte. Example: opaque 0xFFFF8800
        // gives "ffff8800", which becomes "ff8800".
        return Integer.toHexString(color).substring(2);
    }

    /**
     * Resolves a palette colour resource, stores it as hex and tints the preview; the accent and
     * text versions below work the same way.
     */
    public void updateSkinColorRes(int colorRes) {
        int color = ContextCompat.getColor(requireContext(), colorRes);
        widgetSettings.skinColor = toHex(color);
        updateSkinTint(color);
    }

    public void updateAccentColorRes(int colorRes) {
        int color = ContextCompat.getColor(requireContext(), colorRes);
        widgetSettings.accentColor = toHex(color);
        updateAccentTint(color);
    }

    public void updateTextColorRes(int colorRes) {
        int color = ContextCompat.getColor(requireContext(), colorRes);
        widgetSettings.textColor = toHex(color);
        updateTextColor(color);
    }

    public void updateSkinTint(int color) {
        // MULTIPLY scales each texture pixel by the colour, so white areas take on the colour and
        // dark areas stay dark.
        previewImage.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    public void updateAccentTint(int color) {
        previewImageAccent.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    public void updateTextColor(int color) {
        previewText.setTextColor(color);
    }

    /**
     * The picker dialog's live colour: the preview follows it until OK stores it or Cancel undoes it.
     */
    @Override
    public void onColorChange(int category, int color) {
        // The OK listener holds this same IntRef, so it reads the colour that was live when OK is
        // pressed.
        pickedColor.element = color;
        if (category == 1) {
            updateAccentTint(color);
        } else if (category == 2) {
            updateTextColor(color);
        } else {
            updateSkinTint(color);
        }
    }

    /**
     * Opens the colour picker for category 0 (skin), 1 (accent) or 2 (text) on its stored colour.
     */
    public void showColorPicker(int category) {
        // The bundle key names the setting being edited, and its value is the colour stored for
        // it.
        String key = category == 1 ? "accentColor" : category == 2 ? "textColor" : "skinColor";
        String stored = category == 1 ? widgetSettings.accentColor : category == 2 ? widgetSettings.textColor : widgetSettings.skinColor;
        // Seeds the live colour, so pressing OK without moving the picker keeps the stored colour.
        pickedColor.element = Color.parseColor("#" + stored);
        ColorPickerDialogFragment dialog = new ColorPickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key, stored);
        bundle.putString("positiveButtonLabel", getString(R.string.label_ok));
        bundle.putString("negativeButtonLabel", getString(android.R.string.cancel));
        dialog.setArguments(bundle);
        // Both listeners share one class but take different constructors: OK gets the shared
        // IntRef, and Cancel gets the hex string from before the dialog opened.
        dialog.positiveListener = new ColorPickListener(this, category, pickedColor);
        dialog.negativeListener = new ColorPickListener(this, stored, category);
        dialog.setColorListener(this);
        activeDialog = dialog;
        dialog.show(requireActivity().getSupportFragmentManager(), "ColorPickerDialog");
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(userEdit.getWindowToken(), 0);
    }

    /**
     * bringToFront raises the text tab above its sibling so it draws on top.
     */
    public void showTextTab() {
        contentText.setVisibility(View.VISIBLE);
        contentSkin.setVisibility(View.GONE);
        tabText.bringToFront();
        tabTextThumb.setBackgroundResource(R.drawable.tab_thumb_active);
        tabSkinThumb.setBackgroundResource(R.drawable.tab_thumb);
    }

    public void selectTexture(int index) {
        widgetSettings.skin = index;
        Context context = requireContext();
        // index must lie within SkinAdapter.skins; the preview drawable is found by name as "thu_"
        // plus the skin's name.
        String name = ((SkinItem) SkinAdapter.skins.get(index)).name;
        previewImage.setImageResource(context.getResources().getIdentifier("thu_" + name, "drawable", context.getPackageName()));
    }

    /**
     * A watched ad unlocked the skin at index: its row loses the lock, the skin is chosen, and the
     * next ad loads for the next locked skin.
     */
    public void onSkinUnlocked(int index) {
        // Rebinds the row so it is redrawn without its lock.
        skinAdapter.notifyItemChanged(index);
        selectTexture(index);
        skinAdapter.setSelectedPosition(index);
        // The reward callback cleared AdHolder.ad, so this loads a fresh ad.
        loadAd();
    }

    /**
     * Takes the look of the picked memo into the memo being edited; the text stays.
     */
    public void copySettings(int pickedWidgetId) {
        PreviewSettings picked = PreviewSettings.load(requireContext(), pickedWidgetId);
        // With no stored row for the picked widget, nothing changes.
        if (picked == null) {
            return;
        }
        // The whole settings object is replaced, so the current text is copied into it first.
        picked.text = widgetSettings.text;
        widgetSettings = picked;
        showSettings();
    }

    /**
     * Stores the memo and puts it on the home screen, then shows the notice once; later saves end
     * the editor at once.
     */
    public void save() {
        Context context = requireContext();
        // The edit field's text is read again here, even though afterTextChanged already copies
        // it.
        widgetSettings.text = userEdit.getText().toString();
        widgetSettings.save(context, appWidgetId);
        // createBitmap throws on a width or height of zero, such as a frame that has not been laid
        // out; 1 is the smallest size allowed.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, previewFrame.getWidth()), Math.max(1, previewFrame.getHeight()), Bitmap.Config.ARGB_8888);
        // Drawing the frame draws its children too, so the image matches the preview exactly.
        previewFrame.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(WidgetFileUtil.getWidgetFilePath(context, appWidgetId))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure is rethrown unchecked, so the steps below do not run.
            throw new IllegalStateException("Cannot write the memo image", e);
        }
        if (!notOnHomeScreen) {
            CuteMemoWidgetProvider.updateWidget(context, AppWidgetManager.getInstance(context), appWidgetId);
        }
        // The widget-configuration result: RESULT_OK with the widget id tells the launcher to keep
        // the widget.
        requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));

        SharedPreferences preferences = AppPreferences.getPreferences(context);
        // Once this flag is set, the notice is skipped and the editor closes by the same route it
        // was opened through.
        if (preferences.getBoolean(getString(R.string.pref_published_app), false)) {
            if (fromMemoList) {
                transition.apply();
            } else {
                requireActivity().finish();
            }
            return;
        }
        EditorDialogFragment notice = new EditorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fileName", getString(R.string.pref_file_notice));
        bundle.putString("positiveButtonLabel", getString(R.string.label_ok));
        bundle.putString("negativeButtonLabel", getString(R.string.label_exit));
        notice.setArguments(bundle);
        // Kind 0 serves the OK button and kind 1 the exit button; both get the notice so that they
        // can act on it.
        notice.positiveListener = new ResetDialogListener(this, notice, 0);
        notice.negativeListener = new ResetDialogListener(this, notice, 1);
        activeDialog = notice;
        notice.show(requireActivity().getSupportFragmentManager(), "NoticeDialog");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, so the preview follows each keystroke.
        widgetSettings.text = s.toString();
        previewText.setText(widgetSettings.text);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code, such as the progress set by showSettings, are skipped so they do
        // not overwrite the stored size.
        if (fromUser) {
            // The bar starts at MIN_SIZE: progress 0 gives MIN_SIZE px, and each step adds 1 px.
            widgetSettings.textSize = progress + TextSizeSeekBar.MIN_SIZE;
            previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, widgetSettings.textSize);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position is the typeface index that is stored and passed to getTypeface.
        widgetSettings.typeface = position;
        previewText.setTypeface(AppPreferences.getTypeface(requireContext(), position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
