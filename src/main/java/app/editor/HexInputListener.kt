/*
 * Handles every editor action on the dialog's hex field the same way, whatever actionId or key
 * event arrives. It hides the soft keyboard, clears focus and rewrites the field with the picker's
 * current color. For an opaque color such as 0xFF336699 the text becomes 336699, with the cursor
 * after the sixth character.
 */
package app.editor

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import jp.co.gartalio.planetcolorpicker.ColorPickerView

/**
 * Dialog内のHex値のEdit Text入力を制御
 */
internal class HexInputListener(
    private val colorPickerDialogFragment: ColorPickerDialogFragment,
    private val colorPickerView: ColorPickerView
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        val hideInputMethodWindow = {
            val inputManager = colorPickerDialogFragment.requireContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(colorPickerDialogFragment.hexInput!!.windowToken, 0)

            colorPickerDialogFragment.hexInput?.clearFocus()

            val hexColor = Integer.toHexString(colorPickerView.currentColor).substring(2)
            colorPickerDialogFragment.hexInput?.setText(hexColor)
            colorPickerDialogFragment.hexInput?.setSelection(6)
        }

        hideInputMethodWindow()

        // Returning true consumes the action, so the editor's default handling does not run. The
        // !! above requires the fragment's hexInput, which is set from onCreateDialog until
        // onDismiss.
        return true
    }

}
