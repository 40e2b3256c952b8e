package ellazo

import androidx.lifecycle.MutableLiveData

/**
 * Holds one value that screens edit (a request, a filter), as copies made with [copy], and publishes
 * it through [requestLiveData]. A subclass persists a saved value in [setValue] and may correct it
 * in [adjustValue] before it is kept.
 */
open class PreferenceBase<T>(initialValue: T, private val copy: (T) -> T) {

    @Volatile
    private var current: T = initialValue

    /** The value as last saved, for observers. */
    val requestLiveData: MutableLiveData<T> = MutableLiveData(initialValue)

    /** A copy of the value; assigning saves a new value. */
    var value: T
        get() = copy(current)
        @JvmName("assignValue")
        set(value) {
            save(value)
        }

    /** Corrects a value before it is kept. */
    open fun adjustValue(value: T) {}

    /** Persists a saved value; this base keeps it in memory only. */
    open fun setValue(value: T) {}

    /** Keeps a copy of [value] (after [adjustValue]), publishes it and persists it. */
    fun save(value: T) {
        val saved = copy(value)
        adjustValue(saved)
        current = saved
        requestLiveData.postValue(saved)
        setValue(saved)
    }

    /** Changes a copy of the value with [change] and saves it. */
    fun modify(change: T.() -> kotlin.Unit) {
        save(value.apply(change))
    }
}
