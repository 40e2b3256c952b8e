package ellazo

import androidx.lifecycle.MutableLiveData

/**
 * A value that observers follow: a [MutableLiveData], set on the main thread or posted from any
 * thread, with or without an initial value.
 */
open class ObservableValue<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)
}
