package ellazo

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Accessibility marks of views.
 */
object AccessibilityHelper {
    /** Marks (or unmarks) the view as a heading for accessibility services. */
    @JvmStatic
    fun setHeading(view: View, heading: Boolean) {
        ViewCompat.setAccessibilityHeading(view, heading)
    }
}
