/*
 * Animates a crop screen between two states by linear interpolation: each frame moves the crop
 * window rect, the eight image corner coordinates and the nine image matrix values from their
 * start toward their end by interpolatedTime. Callers fill the start and end fields before
 * starting; the animation runs 300 ms with ease in and out, keeps its final state and detaches
 * itself from the image view when it ends.
 */
package ellazo

import android.graphics.Matrix
import android.graphics.RectF
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import com.canhub.cropper.CropOverlayView

/**
 * Animates the image matrix and the crop overlay between a start and an end state.
 */
class CropTransitionAnimation(
    @JvmField val imageView: ImageView,
    @JvmField val cropOverlay: CropOverlayView
) : Animation(),
    Animation.AnimationListener {
    /**
     * Four x, y corner pairs, passed with the view size to the overlay's setBounds.
     */
    @JvmField
    val startCorners =
        FloatArray(8)
    @JvmField
    val endCorners =
        FloatArray(8)
    @JvmField
    val startRect = RectF()
    @JvmField
    val endRect = RectF()
    /**
     * Values in Matrix.setValues order; interpolating each one separately gives the in-between
     * image transform.
     */
    @JvmField
    val startMatrix = FloatArray(9)
    @JvmField
    val endMatrix = FloatArray(9)

    init {
        duration =
            300L
        fillAfter = true
        interpolator =
            AccelerateDecelerateInterpolator()
        setAnimationListener(this)
    }

    public override fun applyTransformation(
        interpolatedTime: Float,
        t: Transformation
    ) {
        // With interpolatedTime 0.5, a left edge going from 10 to 30 is placed at 20.
        val rect = RectF(
            startRect.left + (endRect.left - startRect.left) * interpolatedTime,
            startRect.top + (endRect.top - startRect.top) * interpolatedTime,
            startRect.right + (endRect.right - startRect.right) * interpolatedTime,
            startRect.bottom + (endRect.bottom - startRect.bottom) * interpolatedTime
        )
        val points = FloatArray(8)
        for (i in 0..7) {
            points[i] = startCorners[i] + (endCorners[i] - startCorners[i]) * interpolatedTime
        }
        cropOverlay.setCropWindowRect(rect)
        cropOverlay.setBounds(points, imageView.width, imageView.height)
        cropOverlay.invalidate()
        val matrix = FloatArray(9)
        for (i in 0..8) {
            matrix[i] = startMatrix[i] + (endMatrix[i] - startMatrix[i]) * interpolatedTime
        }
        // Sets a matrix built from these values on the image view; the view is then invalidated to
        // redraw with it.
        imageView.imageMatrix = Matrix().apply { setValues(matrix) }
        imageView.invalidate()
    }

    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        imageView.clearAnimation()
    }
}
