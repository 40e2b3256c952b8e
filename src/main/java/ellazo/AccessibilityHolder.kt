package ellazo

import android.view.View
import java.lang.ref.WeakReference

/**
 * The view that the map screen hides from or shows to accessibility with the view model's mapAccessible; it is
 * the screen view's accessibility delegate.
 */
class AccessibilityHolder(view: View, @JvmField val hideFromAccessibility: Boolean = false) : View.AccessibilityDelegate() {
    @JvmField
    val view = WeakReference(view)
}
