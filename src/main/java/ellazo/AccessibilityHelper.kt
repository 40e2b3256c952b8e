/*
 * Lets Java code mark a view as an accessibility heading through ViewCompat.
 */
package ellazo

import android.view.View
import androidx.core.view.ViewCompat

object AccessibilityHelper {
    @JvmStatic
    fun setHeading(view: View, heading: Boolean) {
        ViewCompat.setAccessibilityHeading(view, heading)
    }
}
