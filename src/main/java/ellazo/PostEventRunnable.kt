package ellazo

import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.livedata.Event

/**
 * Sets the value wrapped in a new event directly, so run must happen on the main thread.
 */
class PostEventRunnable<T>(private val target: MutableLiveData<Event<T>>, private val value: T) : Runnable {
    override fun run() {
        target.value = Event(value)
    }
}
