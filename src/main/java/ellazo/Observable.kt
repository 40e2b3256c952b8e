package ellazo

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A source of events and its listeners (added, removed, or set as the only one); its Notifier
 * hands each event on to all listeners.
 */
open class Observable<L : Observable.Listener> {

    /** Events that every listener gets: the work ended, failed or was cancelled. */
    interface Listener {
        fun onComplete() {}

        fun onError(error: ConnectionError) {}

        fun onCancel() {}
    }

    protected val listeners: MutableList<L> = CopyOnWriteArrayList()

    fun addListener(listener: L) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: L?) {
        listeners.remove(listener)
    }

    /** Makes the listener the only one (none when null). */
    fun setListener(listener: L?) {
        listeners.clear()
        listener?.let { listeners.add(it) }
    }

    /** Hands the events on to every listener. */
    open inner class Notifier : Listener {
        override fun onComplete() {
            for (listener in listeners) listener.onComplete()
        }

        override fun onError(error: ConnectionError) {
            for (listener in listeners) listener.onError(error)
        }

        override fun onCancel() {
            for (listener in listeners) listener.onCancel()
        }
    }
}
