package ellazo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import kotlin.math.max

class CapsuleDrawable(context: Context) : BaseCapsuleDrawable(context) {
    override fun drawShape(canvas: Canvas) {
        // r is half the height, so both ends are semicircles. A height of 40 gives r = 20.
        val r = (shapeBounds.bottom - shapeBounds.top) / 2

        val p = Path()

        // start on the top edge, right of the left half circle
        p.moveTo(shapeBounds.left + r, shapeBounds.top)

        // draw horizontal line to the right
        p.lineTo(shapeBounds.right - r, shapeBounds.top)

        // draw right half circle
        val left = shapeBounds.left
        // The bounds are narrowed for a moment to the 2r square at the right end. The arc runs 180
        // degrees clockwise from the top to the bottom.
        shapeBounds.left = shapeBounds.right - 2 * r
        p.arcTo(shapeBounds, 270f, 180f, false)
        // left is restored so the left-end square can be computed from the full bounds.
        shapeBounds.left = left

        // line to the lower end of the right half circle
        p.lineTo(shapeBounds.right - r, shapeBounds.bottom)

        // draw left half circle
        shapeBounds.right = shapeBounds.left + 2 * r
        // The bounds are narrowed to the left-end square, and the arc runs clockwise from the
        // bottom back up to the top.
        p.arcTo(shapeBounds, 90f, 180f, false)
        canvas.drawPath(p, paint)
    }

    override fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        // Horizontal padding is at least a third of the intrinsic height; a height of 30 gives at
        // least 10.
        padding.left = max(padding.left, intrinsicHeight / 3)
        padding.right = max(padding.right, intrinsicHeight / 3)
    }
}
