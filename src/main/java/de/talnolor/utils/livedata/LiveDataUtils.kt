/*
 * Extension helpers that combine LiveData sources into one MediatorLiveData. Each source emission
 * recomputes the result from that emission plus the other sources' current values. Sources with no
 * value yet pass null into the map function. As with any MediatorLiveData, the sources are only
 * observed while the returned LiveData has active observers.
 */
package de.talnolor.utils.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Expose the [MutableLiveData] as immutable [LiveData].
 */
fun <T> MutableLiveData<T>.getAsImmutable(): LiveData<T> = this

/**
 * Observe [LiveData] and ignore null values.
 */
fun <T> LiveData<T>.observeNonNull(lifecycleOwner: LifecycleOwner, observer: Observer<T & Any>) = observe(lifecycleOwner, Observer { value -> value?.let { observer.onChanged(it) } })

/**
 * A null or unset source counts as false, so true and null gives false.
 */
fun LiveData<out Boolean?>.and(other: LiveData<out Boolean?>) = multiMapLiveData(this, other) { a, b -> a == true && b == true }

/**
 * A single true is enough: null or true gives true.
 */
fun LiveData<out Boolean?>.or(other: LiveData<out Boolean?>) = multiMapLiveData(this, other) { a, b -> a == true || b == true }

/**
 * The result has no value until either source emits. After that, every emission from either side
 * produces a new value, even if the result is unchanged.
 */
fun <T1, T2, R> multiMapLiveData(source1: LiveData<out T1>, source2: LiveData<out T2>, map: (T1?, T2?) -> R): LiveData<R> {
    return MediatorLiveData<R>().also { mediator ->
        mediator.addSource(source1) { mediator.value = map(it, source2.value) }
        mediator.addSource(source2) { mediator.value = map(source1.value, it) }
    }
}

/**
 * Same recompute-on-any-source pattern as the two-source version, extended to three inputs.
 */
fun <T1, T2, T3, R> multiMapLiveData(source1: LiveData<out T1>, source2: LiveData<out T2>, source3: LiveData<out T3>, map: (T1?, T2?, T3?) -> R): LiveData<R> {
    return MediatorLiveData<R>().also { mediator ->
        mediator.addSource(source1) { mediator.value = map(it, source2.value, source3.value) }
        mediator.addSource(source2) { mediator.value = map(source1.value, it, source3.value) }
        mediator.addSource(source3) { mediator.value = map(source1.value, source2.value, it) }
    }
}
