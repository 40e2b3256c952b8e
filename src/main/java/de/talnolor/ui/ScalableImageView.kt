/*
 * Lets an online image view react to pinch and drag gestures by passing every touch event to a
 * scale detector and a gesture detector, each built with a listener that is given this view.
 */
package de.talnolor.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import de.talnolor.ui.view.OnlineImageView
import androidx.core.view.GestureDetectorCompat
import ellazo.ImageScaleListener
import ellazo.ScrollTranslateListener

class ScalableImageView(context: Context, attrs: AttributeSet?) : OnlineImageView(context, attrs, 0) {

    private val scaleDetector: ScaleGestureDetector = ScaleGestureDetector(context, ImageScaleListener(this))
    private val gestureDetector: GestureDetectorCompat =
        GestureDetectorCompat(context, ScrollTranslateListener(this))

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both results are computed before combining them, so the gesture detector still sees the
        // event when scaling handled it; a direct || would skip it.
        val isScaled = scaleDetector.onTouchEvent(event)
        val isDragged = gestureDetector.onTouchEvent(event)

        // The event counts as handled if either detector reports it.
        return isScaled || isDragged
    }

}
