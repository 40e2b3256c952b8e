package ellazo

import androidx.lifecycle.Observer
import de.talnolor.ui.planner.screen.ConnectionRequestScreen
import de.talnolor.utils.runOnUiThread

/**
 * Follows the request screen's busy state (its view model's inputDisabled, set while the request is
 * checked): the screen's clear input and my train menu entries are off while it is busy
 * ([ConnectionRequestUpdater]).
 */
class RequestObserver(private val screen: ConnectionRequestScreen) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        runOnUiThread(ConnectionRequestUpdater(screen, value == true))
    }
}
