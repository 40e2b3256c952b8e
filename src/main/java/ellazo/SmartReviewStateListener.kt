package ellazo

import android.view.View
import de.talnolor.reviews.view.SmartReviewView

/**
 * Hides the inline review banner once it has been answered or closed.
 */
class SmartReviewStateListener(private val view: SmartReviewView) : SmartReviewView.StateChangedListener {
    override fun onStateChanged() {
        view.visibility = View.GONE
    }
}
