/*
 * Builds a color picker dialog for one of three color categories chosen from the arguments. The
 * dialog holds an HSV picker, a hex text field and five saved-color slots. onCreateDialog reads the
 * initial color, wires the hex field's listeners, the picker's paints and change listener, and
 * each slot's click listeners, then creates and shows the dialog. updateColor is the shared path
 * that applies a chosen color: it reports the color to colorListener, moves the picker and
 * rewrites the hex field. onDismiss hides the keyboard and clears hexInput.
 */
package app.editor

import androidx.appcompat.app.AlertDialog
import app.listener.ActionClickListener
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import colors.ColorChangeListener
import colors.ColorUpdateListener
import dialog.DialogBuilder
import jp.co.gartalio.cutememowidget.R
import jp.co.gartalio.planetcolorpicker.ColorPickerView
import kotlin.jvm.internal.Ref
import res.TypefaceLoader
import settings.ColorRegistry
import util.DisplayUtils

/**
 * ColorPickerのDialogを表示させる
 */
class ColorPickerDialogFragment : BaseDialogFragment() {

    /**
     * Receives the category index and the new color from updateColor; while null, picks are
     * applied to the dialog but not reported.
     */
    var colorListener: ColorChangeListener? = null

    /**
     * Set in onCreateDialog and read by HexInputListener and updateColor. onDismiss sets it back to
     * null, after which updateColor skips its text update.
     */
    var hexInput: EditText? = null

    override fun onCreateDialog(): Dialog {

        // 独自のレイアウトを展開
        val dialogView = View.inflate(activity, R.layout.color_picker, null)

        // DialogのdefaultColor(HSV)の初期値を決定する
        val category = Ref.IntRef()

        // Stays black (H 0, S 0, V 0) when no color argument is present, which gives the hex text
        // 000000 below.
        var target = floatArrayOf(0.0f, 0.0f, 0.0f)

        // AlertDialog
        val builder = DialogBuilder(requireContext(), R.style.CuteMemoAlertDialogThemeV23)
        // mAlertParams is the builder's own params object, so the view and button assignments
        // below configure the builder before create() at the end.
        val mAlertParams = builder.params
        mAlertParams.view = dialogView

        // Only the first present key among skinColor, accentColor and textColor is used, in that
        // order, setting the category index 0, 1 or 2 in category. With none of them the index
        // keeps IntRef's default 0. The !! requires arguments to be set. The value is hex without
        // '#': for example "ff8800" parses to 0xFFFF8800, which converts to H 32, S 1, V 1. A
        // value Color.parseColor cannot read throws IllegalArgumentException.
        if (arguments?.containsKey("skinColor")!!) {
            category.element = 0
            target = FloatArray(3)
            val parseColor = Color.parseColor("#${arguments?.getString("skinColor")}")
            Color.colorToHSV(parseColor, target)
        } else if (arguments?.containsKey("accentColor")!!) {
            category.element = 1
            target = FloatArray(3)
            val parseColor = Color.parseColor("#${arguments?.getString("accentColor")}")
            Color.colorToHSV(parseColor, target)
        } else if (arguments?.containsKey("textColor")!!) {
            category.element = 2
            target = FloatArray(3)
            val parseColor = Color.parseColor("#${arguments?.getString("textColor")}")
            Color.colorToHSV(parseColor, target)
        }

        // Each button is configured only when its label key is present, using the inherited
        // positiveListener here and negativeListener below.
        if (arguments?.containsKey("positiveButtonLabel")!!) {
            val label = arguments?.getString("positiveButtonLabel")
            val listener = positiveListener

            mAlertParams.positiveText = label
            mAlertParams.positiveListener = listener
        }

        if (arguments?.containsKey("negativeButtonLabel")!!) {
            val label = arguments?.getString("negativeButtonLabel")
            val listener = negativeListener

            mAlertParams.negativeText = label
            mAlertParams.negativeListener = listener
        }

        // HSVToColor always returns an opaque color, so toHexString gives eight digits and
        // substring(2) drops exactly the alpha pair: black 0xFF000000 gives ff000000, then 000000.
        val hexColor = Integer.toHexString(Color.HSVToColor(target)).substring(2)

        // PickerView. カラーピッカー
        val colorPickerView = dialogView.findViewById<ColorPickerView>(R.id.color_picker_view)

        // EditText
        hexInput = dialogView.findViewById(R.id.hex_input)

        // RelativeLayout
        val actionColor = dialogView.findViewById<RelativeLayout>(R.id.dialog_button_ok)

        // The initial text is set before the watcher is added two lines below, so this setText
        // does not reach HexColorTextWatcher.
        hexInput?.setText(hexColor)
        hexInput?.setOnEditorActionListener(HexInputListener(this, colorPickerView))
        // The watcher and ColorUpdateListener receive the category holder itself rather than its
        // value, so they share the category chosen above.
        hexInput?.addTextChangedListener(HexColorTextWatcher(this, colorPickerView, category))

        // カラーピッカーのリスナー、ペイント、初期色を設定
        val colorUpdateListener = ColorUpdateListener(this, 13, category)
        val hue = target[0]
        val saturation = target[1]
        val value = target[2]
        colorPickerView.colorChangeListener = colorUpdateListener
        // Gradient, stroke and border paints are 3 dp strokes; fill, cursor, knob and center
        // paints are filled. Each Paint is created just before its !! accesses, so those accesses
        // cannot fail here.
        val strokeStyle = Paint.Style.STROKE
        colorPickerView.gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        colorPickerView.gradientPaint!!.style = strokeStyle
        colorPickerView.gradientPaint!!.strokeWidth = DisplayUtils.dpToPx(colorPickerView.context, 3)
        // Sweeps ColorPickerView.GRADIENT_COLORS around the point (0, 0); the null positions array
        // spreads the colors evenly around the circle.
        val gradient = SweepGradient(0.0f, 0.0f, ColorPickerView.GRADIENT_COLORS, null)
        colorPickerView.gradientPaint!!.shader = gradient
        colorPickerView.strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        colorPickerView.strokePaint!!.style = strokeStyle
        colorPickerView.strokePaint!!.strokeWidth = DisplayUtils.dpToPx(colorPickerView.context, 3)
        colorPickerView.borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        colorPickerView.borderPaint!!.style = strokeStyle
        colorPickerView.borderPaint!!.strokeWidth = DisplayUtils.dpToPx(colorPickerView.context, 3)
        val fillStyle = Paint.Style.FILL
        colorPickerView.fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        colorPickerView.fillPaint!!.style = fillStyle
        colorPickerView.cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        colorPickerView.cursorPaint!!.style = fillStyle
        colorPickerView.knobPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        colorPickerView.knobPaint!!.style = fillStyle
        colorPickerView.centerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        colorPickerView.centerPaint!!.style = fillStyle
        // The view is not drawn until dialog.show() below, so every paint is in place by its first
        // draw.
        colorPickerView.setHsv(hue, saturation, value)

        actionColor.setOnClickListener(ActionClickListener(4, this))

        // Each slot reads its saved color for the current category: index 0 uses the skin keys, 1
        // the accent keys, and any other index the text keys. The value sits in an IntRef, so a
        // slot's long-click and click listeners share one holder and both see any write to it.
        val editCardSlot1 = Ref.IntRef()
        editCardSlot1.element = when (category.element) {
            0 -> ColorRegistry.registeredColor(requireContext(), "registered_skin_01")
            1 -> ColorRegistry.registeredColor(requireContext(), "registered_accent_01")
            else -> ColorRegistry.registeredColor(requireContext(), "registered_text_01")
        }
        val editCardSlot2 = Ref.IntRef()
        editCardSlot2.element = when (category.element) {
            0 -> ColorRegistry.registeredColor(requireContext(), "registered_skin_02")
            1 -> ColorRegistry.registeredColor(requireContext(), "registered_accent_02")
            else -> ColorRegistry.registeredColor(requireContext(), "registered_text_02")
        }
        val editCardSlot3 = Ref.IntRef()
        editCardSlot3.element = when (category.element) {
            0 -> ColorRegistry.registeredColor(requireContext(), "registered_skin_03")
            1 -> ColorRegistry.registeredColor(requireContext(), "registered_accent_03")
            else -> ColorRegistry.registeredColor(requireContext(), "registered_text_03")
        }
        val editCardSlot4 = Ref.IntRef()
        editCardSlot4.element = when (category.element) {
            0 -> ColorRegistry.registeredColor(requireContext(), "registered_skin_04")
            1 -> ColorRegistry.registeredColor(requireContext(), "registered_accent_04")
            else -> ColorRegistry.registeredColor(requireContext(), "registered_text_04")
        }
        val editCardSlot5 = Ref.IntRef()
        editCardSlot5.element = when (category.element) {
            0 -> ColorRegistry.registeredColor(requireContext(), "registered_skin_05")
            1 -> ColorRegistry.registeredColor(requireContext(), "registered_accent_05")
            else -> ColorRegistry.registeredColor(requireContext(), "registered_text_05")
        }

        val colorRadio01 = dialogView.findViewById<ImageView>(R.id.color_radio01)
        // Only a saved color other than Color.TRANSPARENT tints the image; a transparent slot
        // keeps the ImageView's own drawing.
        if (editCardSlot1.element != Color.TRANSPARENT) {
            colorRadio01.setColorFilter(editCardSlot1.element)
        }
        // The category is passed as a plain Int, a snapshot of category.element at this point,
        // while the slot color is passed as its shared holder.
        colorRadio01.setOnLongClickListener(ColorSlotLongClickListener(colorPickerView, editCardSlot1, colorRadio01, category.element, this, 1))
        colorRadio01.setOnClickListener(ColorApplyClickListener(this, editCardSlot1, colorPickerView, category.element, 1))

        val colorRadio02 = dialogView.findViewById<ImageView>(R.id.color_radio02)
        if (editCardSlot2.element != Color.TRANSPARENT) {
            colorRadio02.setColorFilter(editCardSlot2.element)
        }
        colorRadio02.setOnLongClickListener(ColorSlotLongClickListener(colorPickerView, editCardSlot2, colorRadio02, category.element, this, 2))
        colorRadio02.setOnClickListener(ColorApplyClickListener(this, editCardSlot2, colorPickerView, category.element, 2))

        val colorRadio03 = dialogView.findViewById<ImageView>(R.id.color_radio03)
        if (editCardSlot3.element != Color.TRANSPARENT) {
            colorRadio03.setColorFilter(editCardSlot3.element)
        }
        colorRadio03.setOnLongClickListener(ColorSlotLongClickListener(colorPickerView, editCardSlot3, colorRadio03, category.element, this, 3))
        colorRadio03.setOnClickListener(ColorApplyClickListener(this, editCardSlot3, colorPickerView, category.element, 3))

        val colorRadio04 = dialogView.findViewById<ImageView>(R.id.color_radio04)
        if (editCardSlot4.element != Color.TRANSPARENT) {
            colorRadio04.setColorFilter(editCardSlot4.element)
        }
        colorRadio04.setOnLongClickListener(ColorSlotLongClickListener(colorPickerView, editCardSlot4, colorRadio04, category.element, this, 4))
        colorRadio04.setOnClickListener(ColorApplyClickListener(this, editCardSlot4, colorPickerView, category.element, 4))

        val colorRadio05 = dialogView.findViewById<ImageView>(R.id.color_radio05)
        if (editCardSlot5.element != Color.TRANSPARENT) {
            colorRadio05.setColorFilter(editCardSlot5.element)
        }
        colorRadio05.setOnLongClickListener(ColorSlotLongClickListener(colorPickerView, editCardSlot5, colorRadio05, category.element, this, 0))
        colorRadio05.setOnClickListener(ColorApplyClickListener(this, editCardSlot5, colorPickerView, category.element, 0))

        prepareDialog()

        // Dialogを生成
        val dialog: AlertDialog = builder.create()
        // A zero dim amount leaves the screen behind the dialog undimmed; the !! requires the
        // created dialog to have a window.
        dialog.window!!.setDimAmount(0.0f)
        dialog.show()
        // The button views are looked up only after show(), and the safe calls skip any button
        // that findViewById does not find.
        dialog.findViewById<TextView?>(android.R.id.button1)?.typeface = TypefaceLoader.load(requireContext(), R.font.source_sans_pro_black)
        dialog.findViewById<TextView?>(android.R.id.button2)?.typeface = TypefaceLoader.load(requireContext(), R.font.source_sans_pro_black)

        // The returned dialog is already showing.
        return dialog
    }

    /**
     * Applies a picked color for the given category. It is the common step for slot clicks and
     * other pickers of a color, so the picker, the hex field and colorListener stay in agreement.
     */
    fun updateColor(color: Int, colorPickerView: ColorPickerView, category: Int) {
        // A transparent color changes nothing. It only shows the slot-lock message as a centered
        // long toast and returns.
        if (color == Color.TRANSPARENT) {
            // Toast
            val context = requireContext()
            val message = getString(R.string.app_theme_toast_slot_lock)
            val view     = View.inflate(context, R.layout.toast_default, null)
            val text     = view.findViewById<TextView>(R.id.toast_text)
            text.text = message
            Toast(context).apply {
                this.view = view
                setGravity(Gravity.CENTER, 0, 0)
                duration = Toast.LENGTH_LONG
                show()
            }
            return
        }

        // colorListener is told before the picker and text change, so it sees the new color first;
        // for a null listener the rest still runs.
        colorListener?.onColorChange(category, color)

        val target = FloatArray(3)
        Color.colorToHSV(color, target)

        // Converting through HSV is needed because the picker is positioned by hue, saturation and
        // value; invalidate then redraws it with the new position.
        colorPickerView.setHsv(target[0], target[1], target[2])
        colorPickerView.invalidate()

        // For 0xFF336699 this writes 336699. The setText also fires the HexColorTextWatcher added
        // in onCreateDialog, and is skipped once onDismiss has cleared hexInput.
        val hexColor = Integer.toHexString(color).substring(2)
        hexInput?.setText(hexColor)
    }

    /**
     * Hides the keyboard using the field's window token, then drops the field reference. When
     * hexInput is already null, only the superclass handling runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        hexInput?.let { input ->
            val inputManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(input.windowToken, 0)

            hexInput = null
        }
    }

}
