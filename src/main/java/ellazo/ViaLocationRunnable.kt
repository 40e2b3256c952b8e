/*
 * Deferred task that reports a chosen via location and its index to the selection observer when
 * run.
 */
package ellazo

import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel

class ViaLocationRunnable(
        private val listener: MapViewModel.selectionObserver,
        private val viaLocation: Location,
        private val index: Int
) : Runnable {

    override fun run() {
        listener.onViaLocationSelected(index, viaLocation)
    }

}
