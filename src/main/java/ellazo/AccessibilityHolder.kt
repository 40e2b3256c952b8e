package ellazo

import android.view.View
import java.lang.ref.WeakReference

/** The view that the map screen hides from or shows to accessibility with the view model's mapAccessible. */
class AccessibilityHolder(view: View, @JvmField val hideFromAccessibility: Boolean) {
    @JvmField
    val view = WeakReference(view)
}
