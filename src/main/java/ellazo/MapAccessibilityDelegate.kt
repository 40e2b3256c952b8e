/*
 * Screen reader mode is switched on for the wrapped group as soon as the delegate is built. While
 * the map is collapsed into one element, the node info offers a click action. The first
 * accessibility click switches the mode off and sets actionPerformed. After that, node info and
 * actions fall through to the default delegate behavior.
 */
package ellazo

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.children
import de.talnolor.android.map.R
import java.lang.ref.WeakReference

/**
 * Makes the map a single screen reader element with a content description and hides its
 * children from accessibility. An accessibility click on the map restores the children once.
 */
class MapAccessibilityDelegate(group: ViewGroup) : View.AccessibilityDelegate() {

    /**
     * The view is only weakly held, so the delegate does not keep it alive. Once it has been
     * collected, mode changes are silently skipped.
     */
    @JvmField
    val hostRef: WeakReference<View> = WeakReference(group)
    /**
     * This is set on the first accessibility click and is never reset here, so the click action
     * and the restore happen at most once per delegate.
     */
    @JvmField
    var actionPerformed: Boolean = false


    init {
        hostRef.get()?.run {
            setScreenReaderMode(this, true)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val clickInfo = if (actionPerformed) null else info
        // offer "click" until the map has been activated
        clickInfo?.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
    }


    override fun performAccessibilityAction(
        host: View,
        action: Int,
        arguments: Bundle?
    ): Boolean {
        // Only the first click is consumed and reported as handled. Other actions and later clicks
        // go to the default handling.
        if (action == AccessibilityNodeInfo.ACTION_CLICK && !actionPerformed) {
            hostRef.get()?.run {
                setScreenReaderMode(this, false)
            }
            actionPerformed = true
            return true
        }
        return super.performAccessibilityAction(host, action, arguments)
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun setScreenReaderMode(view: View, isEnabled: Boolean) {
            view.contentDescription = if (isEnabled) view.context.resources.getString(R.string.haf_map_content_description) else null
            // isScreenReaderFocusable exists only from API 28 (P), so older versions fall back to
            // plain focusability.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                view.isScreenReaderFocusable = isEnabled
            } else {
                view.isFocusable = isEnabled
            }
            // Only enabling sets the host's importance. Disabling leaves it as it was and resets
            // only the children.
            view.takeIf { isEnabled }?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            (view as? ViewGroup)?.children?.forEach {
                it.importantForAccessibility =
                    if (isEnabled) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            }
        }
    }
}
