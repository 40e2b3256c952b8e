/*
 * Calls onResume on ON_RESUME, then calls removeObserver(this) on the flyout provider's lifecycle
 * registry, so onResume runs at most once per registration; other events are ignored.
 */
package de.talnolor.map.screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import de.talnolor.maps.flyout.FlyoutProvider

class FlyoutLifecycleObserver(val onResume: () -> Unit, private val flyoutProvider: FlyoutProvider) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume()
            flyoutProvider.lifecycleRegistry.removeObserver(this)
        }
    }
}
