/*
 * HSV colour wheel without a brightness control: the angle around the centre picks the hue and the
 * distance from it the saturation, at full value, so a touch reaches every hue from any start, a
 * black one too. A dark colour comes from setHsv (the hex field, a saved slot or a preset). The
 * owner hands in the seven paints; a touch or drag sets the colour and tells colorChangeListener.
 */
package jp.co.gartalio.planetcolorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

class ColorPickerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun interface OnColorChangeListener {
        fun onColorChanged(view: ColorPickerView, color: Int)
    }

    var colorChangeListener: OnColorChangeListener? = null

    /** The hue ring, shaded with a sweep of GRADIENT_COLORS around (0, 0). */
    var gradientPaint: Paint? = null
    /** The outline of the cursor. */
    var strokePaint: Paint? = null
    /** The outline of the wheel. */
    var borderPaint: Paint? = null
    /** The wheel's face, shaded by the current value. */
    var fillPaint: Paint? = null
    /** The cursor at the current hue and saturation. */
    var cursorPaint: Paint? = null
    /** The knob on the ring at the current hue. */
    var knobPaint: Paint? = null
    /** The centre dot, in the current colour. */
    var centerPaint: Paint? = null

    val currentHsv = floatArrayOf(0f, 0f, 0f)

    var currentColor: Int = Color.BLACK
        private set

    fun setHsv(hue: Float, saturation: Float, value: Float) {
        currentHsv[0] = hue
        currentHsv[1] = saturation
        currentHsv[2] = value
        currentColor = Color.HSVToColor(currentHsv)
    }

    private val radius: Float
        get() = min(width, height) / 2f * 0.85f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val ring = gradientPaint ?: return
        val r = radius
        canvas.save()
        canvas.translate(width / 2f, height / 2f)
        val grey = (currentHsv[2] * 255).toInt()
        fillPaint?.let { it.color = Color.rgb(grey, grey, grey); canvas.drawCircle(0f, 0f, r, it) }
        borderPaint?.let { it.color = Color.DKGRAY; canvas.drawCircle(0f, 0f, r, it) }
        canvas.drawCircle(0f, 0f, r + ring.strokeWidth, ring)
        val angle = Math.toRadians(currentHsv[0].toDouble())
        val knobRadius = r / 10f
        knobPaint?.let {
            it.color = Color.HSVToColor(floatArrayOf(currentHsv[0], 1f, 1f))
            canvas.drawCircle(((r + ring.strokeWidth) * cos(angle)).toFloat(), ((r + ring.strokeWidth) * sin(angle)).toFloat(), knobRadius, it)
        }
        val cursorX = (r * currentHsv[1] * cos(angle)).toFloat()
        val cursorY = (r * currentHsv[1] * sin(angle)).toFloat()
        cursorPaint?.let { it.color = currentColor; canvas.drawCircle(cursorX, cursorY, knobRadius, it) }
        strokePaint?.let { it.color = Color.WHITE; canvas.drawCircle(cursorX, cursorY, knobRadius, it) }
        centerPaint?.let { it.color = currentColor; canvas.drawCircle(0f, 0f, knobRadius / 2f, it) }
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event)
        }
        val dx = event.x - width / 2f
        val dy = event.y - height / 2f
        val hue = ((Math.toDegrees(atan2(dy, dx).toDouble()) + 360.0) % 360.0).toFloat()
        val saturation = min(1f, hypot(dx, dy) / radius)
        setHsv(hue, saturation, 1f)
        invalidate()
        colorChangeListener?.onColorChanged(this, currentColor)
        return true
    }

    companion object {
        /** The hues around the ring, clockwise from three o'clock. */
        @JvmField
        val GRADIENT_COLORS = intArrayOf(Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED)
    }
}
