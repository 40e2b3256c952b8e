/*
 * Lifecycle observer that, once its owner is destroyed, unregisters itself and detaches a
 * layout-change listener from a CircularLayout.
 */
package de.talnolor.planner.request.kids

import android.view.View
import de.talnolor.ui.view.CircularLayout
import ellazo.LayoutChangeListener
import ellazo.LifecycleCallbacks2
import androidx.lifecycle.LifecycleOwner

internal class AvatarLayoutObserver(
    layout: CircularLayout,
    listener: LayoutChangeListener
) : LifecycleCallbacks2 {

    private val view: View = layout
    private val listener: View.OnLayoutChangeListener = listener

    override fun onDestroy(owner: LifecycleOwner) {
        // Removing itself here stops further lifecycle callbacks from reaching this observer.
        owner.lifecycle.removeObserver(this)
        view.removeOnLayoutChangeListener(listener)
    }
}
