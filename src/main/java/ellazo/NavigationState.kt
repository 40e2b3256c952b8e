package ellazo

import android.content.Context
import de.talnolor.data.Timestamp
import de.talnolor.data.history.ConnectionHistoryRepository
import de.talnolor.data.history.History
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A navigation along one connection: the connection and its request, the load and run flags, the callback told when a
 * load is done, and the listeners that hear its events. [SimpleNavigationManager] walks the sections.
 */
abstract class NavigationState(
    @JvmField val context: Context,
    @JvmField var connection: Connection?,
    @JvmField var requestParams: RequestParams2?,
) {
    /** Told on the UI thread once a load of the connection is done. */
    fun interface ReadyCallback {
        fun onReady()
    }

    /** Set while a navigation runs: from its start ([start2]) until it stops. */
    @JvmField
    var isRunning = false

    @JvmField
    var isLoading = false

    @JvmField
    var isActive = false

    @JvmField
    var isStopped = false

    /** Set while the user looks at another card than the navigation's (pauseNavigation); resume clears it. */
    @JvmField
    var isPaused = false

    val isStarted: Boolean
        get() = isActive && !isStopped

    @JvmField
    var loadCallback: ReadyCallback? = null

    @JvmField
    val listeners = CopyOnWriteArrayList<NavigationListener>()

    abstract val isFirstSectionToday: Boolean

    abstract fun start2(): Boolean

    abstract fun stop()

    abstract fun setTrip(con: Connection, params: RequestParams2)

    fun addListener(listener: NavigationListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: NavigationListener) {
        listeners.remove(listener)
    }

    /**
     * Navigates [con] from now on (the connection details' navigate button): an earlier run stops,
     * [con] becomes the active connection and is loaded, and the navigation starts once it is.
     */
    fun startNavigation(con: Connection, params: RequestParams2?) {
        stop()
        History.getActiveConnectionRepository().put(ConnectionHistoryRepository.ConnectionData(params, con, Timestamp()))
        setTrip(con, params ?: RequestParams2(con.departureStop.location, con.arrivalStop.location, null as Timestamp?))
        val loaded = loadCallback
        loadCallback = ReadyCallback {
            loaded?.onReady()
            start2()
        }
    }

    /** Clears the progress of an earlier run before a connection is loaded again. */
    fun resetState() {
        isActive = false
        isStopped = false
        isPaused = false
    }

    /** A started navigation stops following the traveller; its listeners hear NAVIGATION_PAUSED. */
    fun pauseNavigation() {
        if (isStarted && !isPaused) {
            isPaused = true
            dispatchEvent(NavigationEvent.NAVIGATION_PAUSED)
        }
    }

    /** Ends a pause: the navigation follows the traveller again (positionChanged). */
    fun resume() {
        if (isPaused) {
            isPaused = false
            dispatchEvent(NavigationEvent.positionChanged)
        }
    }

    /** Ends the navigation (its stop button); with [notify] its listeners hear NAVIGATION_STOPPED. */
    fun stopNavigation(notify: Boolean) {
        stop()
        isPaused = false
        if (notify) {
            dispatchEvent(NavigationEvent.NAVIGATION_STOPPED)
        }
    }

    /**
     * Hands the event to the listeners in turn; the first that handles it (returns true) ends the
     * round. Returns whether one handled it.
     */
    fun dispatchEvent(event: NavigationEvent): Boolean {
        for (listener in listeners) {
            if (listener.onNavigationEvent(event)) {
                return true
            }
        }
        return false
    }

    fun onNavigationEvent(event: NavigationEvent): Boolean = dispatchEvent(event)

    fun onEditableNavigationProperty(key: Int, value: Int) {}
}
