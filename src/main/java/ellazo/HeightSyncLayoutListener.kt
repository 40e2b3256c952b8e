package ellazo

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

/** Once laid out, clears a constraint flag on [tallView] if it is taller than [shortView], then stops listening. */
class HeightSyncLayoutListener(
    val tallView: View,
    val shortView: View,
    val observedView: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (tallView.height > shortView.height) {
            (tallView.layoutParams as ConstraintLayout.LayoutParams).constrainedHeight = false
            // Reassigning the same params object makes the view request a new layout so the
            // cleared flag takes effect.
            tallView.layoutParams = tallView.layoutParams
        }
        // Removing itself after the first pass means later size changes are never re-checked.
        observedView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
