/*
 * Switch-map helper that maps each value to a LiveData and forwards only the current one's values
 * into the mediator.
 */
package ellazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class SwitchMapObserver<T>(
    private val mediator: MappedLiveData<T>,
    private val mapper: (T?) -> LiveData<T>?
) : Observer<T> {

    private var currentSource: LiveData<T>? = null

    override fun onChanged(value: T?) {
        val data = mapper(value)
        // The identity check avoids re-subscribing when the mapper returns the same source again.
        if (currentSource !== data) {
            currentSource?.let { mediator.removeSource(it) }
            currentSource = data
            data?.let { mediator.addSource(it) { v -> mediator.value = v } }
        }
    }
}
