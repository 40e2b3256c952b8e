/*
 * Implementations build and return a View for the container passed to createView.
 */
package ellazo

import android.view.View
import android.view.ViewGroup

interface PagerItem {
    fun createView(container: ViewGroup): View
}
