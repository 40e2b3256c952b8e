/*
 * Lifecycle observer that sets the registry's f flag to true on ON_START and false on ON_STOP,
 * leaving it unchanged for every other event.
 */
package ellazo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

class SavedStateLifecycleObserver(val owner: SavedStateRegistry): LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            owner.f = true
        } else if (event == Lifecycle.Event.ON_STOP) {
            owner.f = false
        }
    }
}
