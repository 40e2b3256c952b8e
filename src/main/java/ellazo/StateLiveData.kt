package ellazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that holds a state from its creation on (its value is only null where [T] allows
 * it), with [mapTo] for the views derived from that state.
 */
open class StateLiveData<T>(value: T) : MutableLiveData<T>(value) {

    @Suppress("UNCHECKED_CAST")
    constructor() : this(null as T)

    /** A LiveData of [transform] applied to every state this one takes. */
    fun <R> mapTo(transform: (T) -> R): LiveData<R> = mapLiveData(transform)
}
