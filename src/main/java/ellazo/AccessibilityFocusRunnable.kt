/*
 * Moves accessibility focus onto the given view and then announces it as focused, wrapped as a
 * Runnable so the two steps can be posted and run together.
 */
package ellazo

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

class AccessibilityFocusRunnable(private val view: View) : Runnable {
    override fun run() {
        view.performAccessibilityAction(
            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
            null
        )
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
