/*
 * Shows or hides the preferred stations group with a delayed transition on the view's parent; the
 * cast throws if that parent is missing or not a ViewGroup.
 */
package ellazo

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.transition.TransitionManager
import kotlin.Unit

class PreferredStationsVisibilityHandler(
    private val view: View,
    private val preferredStationsGroup: Group,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        TransitionManager.beginDelayedTransition(view.parent as ViewGroup, null)
        preferredStationsGroup.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }
}
