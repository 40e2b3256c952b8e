package ellazo

import androidx.lifecycle.LiveData

/**
 * Only observe the first update of this LiveData.
 *
 * @see [mapLiveData]
 * @see [transformLiveData]
 */
fun LiveData<*>.firstValueOnly(): MappedLiveData<Any?> {
    val result = MappedLiveData<Any?>()
    // Tracks whether a value has already been passed on, whether it came from the current value or
    // the first later update.
    var uninitializedMarker = true
    if (isInitialized) {
        // An already set value counts as the first one, so later updates are ignored.
        result.value = value
        uninitializedMarker = false
    }
    val firstValueObserver = { newValue: Any? ->
        if (uninitializedMarker) {
            result.value = newValue
            uninitializedMarker = false
        }
    }
    // The source stays registered after the first value. Later emissions are received but dropped.
    result.addSource(this, LiveDataObserverAdapter(firstValueObserver))

    return result
}

/** [source]'s values mapped by [transform], for callers that name the source first. */
@JvmName("mapSource")
fun <X, Y> mapLiveData(source: LiveData<X>, transform: (X) -> Y): MappedLiveData<Y> = source.mapLiveData(transform)

/**
 * Map the value of this LiveData using some function
 *
 * @param transform The function that processes the objects emitted from this LiveData
 *
 * @see transformLiveData
 */
@Suppress("UNCHECKED_CAST")
fun <X, Y> LiveData<X>.mapLiveData(transform: (X) -> Y): MappedLiveData<Y> {
    val result = MappedLiveData<Y>()

    val liveDataObserver = ObservingLambda(result as MappedLiveData<Any?>, transform as (Any?) -> Any?)
    result.addSource(this, LiveDataObserverAdapter(liveDataObserver))

    return result
}

/**
 * Change and/or extend the observer calls of a LiveData with a transformation function
 *
 * @see [mapLiveData]
 */
fun LiveData<*>.transformLiveData(transform: (Any?) -> Any?): MappedLiveData<Any?> {
    val result = MappedLiveData<Any?>()

    val liveDataObserver = TransformingObserver(result, transform)
    // Added directly without an adapter, so the observer is responsible for setting result values
    // itself.
    result.addSource(this, liveDataObserver)

    return result
}
