package de.talnolor.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import de.talnolor.android.R

/**
 * An extended [AppCompatTextView] supporting to set a `fadingDrawable` that
 * gets laid as a fade over the end of text if it is long enough to hit the
 * specified `fadingHeight`.
 *
 * @see R.styleable.FadingTextView
 */
class FadingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs, 0) {
    /**
     * Get the Drawable used for overlaying the text.
     */
    private lateinit var overlayDrawable: Drawable
    /**
     * Get the height the [overlayDrawable] gets drawn over the
     * bottom end of the text if it is long enough to invoke the overlay.
     */
    val fadingHeight: Int

    /**
     * Forwards pressed and other states to the overlay, and redraws only when its appearance
     * actually changed.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (::overlayDrawable.isInitialized && overlayDrawable.isStateful && overlayDrawable.setState(drawableState)) {
            invalidate()
        }
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        if (::overlayDrawable.isInitialized) {
            overlayDrawable.jumpToCurrentState()
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return super.verifyDrawable(who) || (::overlayDrawable.isInitialized && who === overlayDrawable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The fade is drawn only when the text layout is taller than the view, meaning the text is
        // cut off.
        if (layout.height > height) {
            overlayDrawable.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The overlay covers the bottom fadingHeight pixels. Example: height 200 and fadingHeight
        // 40 give bounds from 160 to 200.
        overlayDrawable.setBounds(0, height - fadingHeight, width, height)
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.FadingTextView, 0, 0).also {
            // An explicit fadingDrawable takes precedence. Otherwise a top-to-bottom gradient from
            // startColor to endColor is built, and both colours default to 0.
            overlayDrawable = if (it.hasValue(R.styleable.FadingTextView_fadingDrawable)) {
                it.getDrawable(R.styleable.FadingTextView_fadingDrawable)!!
            } else {
                val startColor = it.getColor(R.styleable.FadingTextView_startColor, 0)
                val endColor = it.getColor(R.styleable.FadingTextView_endColor, 0)
                val newOverlayDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor))
                newOverlayDrawable
            }.also {
                unscheduleDrawable(it)
                // The callback lets an animated or stateful overlay request redraws of this view.
                it.callback = this
                if (it.isStateful) {
                    it.state = drawableState
                }
            }

            fadingHeight = it.getDimensionPixelSize(R.styleable.FadingTextView_fadingHeight, 0)
            it.recycle()
        }
    }
}
