package de.talnolor.utils.livedata

import androidx.lifecycle.Observer

/**
 * Observes [LiveData][androidx.lifecycle.LiveData] of [Event]: hands each event's value to [observer]
 * once for [scope], so an event already consumed there is not delivered again. A LiveData that starts
 * with no event (a null value) delivers nothing.
 */
open class ScopedObserver<T>(private val scope: String, private val observer: Observer<in T>) : Observer<Event<T>?> {
    override fun onChanged(value: Event<T>?) {
        value?.consume(scope)?.let { observer.onChanged(it) }
    }
}

class ContentObserver<T>(observer: Observer<T>) : ScopedObserver<T>("", observer)
