/*
 * Pinch-zoom handler that scales the view's image matrix around the gesture focus point and then
 * redraws.
 */
package ellazo

import android.view.ScaleGestureDetector
import de.talnolor.ui.ScalableImageView

class ImageScaleListener(private val view: ScalableImageView) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        view.apply {
            imageMatrix.postScale(
                detector.scaleFactor,
                detector.scaleFactor,
                detector.focusX,
                detector.focusY
            )
            invalidate()
        }
        // Returning true marks the event as handled, so each scale factor is relative to the last
        // one applied.
        return true
    }
}
