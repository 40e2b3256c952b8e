/*
 * Pans a ScalableImageView's image by translating its matrix on scroll gestures.
 */
package ellazo

import android.view.GestureDetector
import android.view.MotionEvent
import de.talnolor.ui.ScalableImageView

class ScrollTranslateListener(
    private val view: ScalableImageView,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Distances are the old position minus the new one, so negating them moves the image with
        // the finger.
        view.imageMatrix.postTranslate(-distanceX, -distanceY)
        view.invalidate()
        return true
    }

}
