package ellazo

import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach

/**
 * Yields every descendant of [originView], each child followed by its own descendants.
 */
fun yieldDescendants(originView: ViewGroup): Sequence<View> = sequence {
    originView.forEach { childView ->
        yield(childView)
        // Recursion descends depth first, so a child's subtree comes before its next sibling.
        if (childView is ViewGroup) {
            yieldAll(
                yieldDescendants(childView)
            )
        }
    }
}
