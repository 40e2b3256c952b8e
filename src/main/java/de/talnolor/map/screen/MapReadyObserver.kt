package de.talnolor.map.screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ellazo.LiveMapSettings

class MapReadyObserver(private val screen: MapScreen) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Events that arrive before a map state exists are ignored.
        val mapState: LiveMapSettings = screen.mapViewModel.liveMapSettings.value ?: return
        // ON_PAUSE stops a running live map; with the live map off the pause does nothing.
        if (mapState.enabled && event == Lifecycle.Event.ON_PAUSE) {
            screen.progress.setJourneysShown(true)
            screen.presenter.setPaused(true)
        } else if (event == Lifecycle.Event.ON_RESUME) {
            screen.applyMapFlags(mapState)
        }
    }
}
