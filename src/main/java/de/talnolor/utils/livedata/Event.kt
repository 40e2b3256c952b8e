package de.talnolor.utils.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Wraps a value that each scope may take once, while peek reads it any number of times.
 */
class Event<T>(@JvmField val value: T) {
    @JvmField
    val scopes = HashSet<String>()

    @JvmOverloads
    fun consume(scope: String = ""): T? {
        // Returns null on a repeat call from the same scope.
        if (isConsumed(scope)) return null
        scopes.add(scope)
        return value
    }

    @JvmOverloads
    fun isConsumed(scope: String = "") = scopes.contains(scope)

    fun peek(): T = value
}

/**
 * Shortcut method for observing [LiveData] of [Event] and consuming events at default scope.
 */
fun <T> LiveData<Event<T>>.observeContent(lifecycleOwner: LifecycleOwner, observer: Observer<T>): Observer<Event<T>?> {
    val eventObserver = ContentObserver(observer = observer)
    observe(lifecycleOwner, eventObserver)
    return eventObserver
}

/**
 * Observe the scoped events of [LiveData] of [Event].
 */
@JvmOverloads
fun <T> LiveData<Event<T>>.observeEvent(lifecycleOwner: LifecycleOwner, scope: String = "", observer: Observer<in T>): Observer<Event<T>?> {
    val eventObserver = ScopedObserver(scope, observer)
    observe(lifecycleOwner, eventObserver)
    return eventObserver
}

/**
 * Observe the scoped events of [LiveData] of [Event] until the condition is fulfilled.
 */
@JvmOverloads
fun <T> LiveData<Event<T>>.observeEventUntil(lifecycleOwner: LifecycleOwner, scope: String = "", condition: (T) -> Boolean, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<Event<T>> {
        override fun onChanged(event: Event<T>) {
            // Only a non-null result of consume reaches the observer, and the condition is checked
            // after the observer has run on that same value.
            event?.consume(scope)?.let { t ->
                observer.onChanged(t)
                if (condition(t)) {
                    // Removing the observer inside onChanged stops later deliveries as soon as the
                    // condition first holds.
                    removeObserver(this)
                }
            }
        }
    })
}

/**
 * Observe the next scoped [Event].
 */
@JvmOverloads
fun <T> LiveData<Event<T>>.observeNextEvent(lifecycleOwner: LifecycleOwner, scope: String = "", observer: Observer<T>) {
    // Consume event that is already there
    value?.consume(scope)
    // The current value was consumed above, so it is not replayed when observe delivers the held
    // value to the new observer.
    observe(lifecycleOwner, object : Observer<Event<T>> {
        override fun onChanged(event: Event<T>) {
            // The observer is removed before it is called, so an event set from inside the
            // callback is not delivered to it again.
            event?.consume(scope)?.let { t ->
                removeObserver(this)
                observer.onChanged(t)
            }
        }
    })
}

/**
 * Shortcut for [LiveData] of [Event] to send new value at default scope.
 */
fun <T> MutableLiveData<Event<T>>.postEvent(value: T) {
    // postValue hands the value over to the main thread; several posts before it runs can leave
    // only the last event delivered.
    postValue(Event(value))
}

/**
 * Shortcut for [LiveData] of [Event] to set new value at default scope.
 */
fun <T> MutableLiveData<Event<T>>.setEvent(value: T) {
    // Setting value directly must happen on the main thread and reaches active observers at once.
    this.value = Event(value)
}

/**
 * Shortcut for [LiveData] of [Unit] to send new value.
 */
fun MutableLiveData<Event<Unit>>.postEvent() {
    postValue(Event(Unit))
}

/**
 * Shortcut for [LiveData] of [Unit] that the actual data is irrelevant.
 */
fun MutableLiveData<Event<Unit>>.setEvent() {
    value = Event(Unit)
}
