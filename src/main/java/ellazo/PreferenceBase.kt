package ellazo

import android.os.Looper
import kotlin.Unit

/**
 * Holds one request (the connection request, the station table request, a filter query) in memory.
 * [get], [current] and [modify] work on copies made by [copy], so a caller's edits reach the holder
 * only when it saves them. A subclass persists each saved value in [setValue] (see MappedPreference).
 */
open class PreferenceBase<T>(initialValue: T, private val copy: (T) -> T) {

    private var held: T = initialValue

    /** Held value as LiveData, for screens that show it: each save hands on the new value. */
    val requestLiveData: MutableLiveData<T> = MutableLiveData(initialValue)

    val value: T
        get() = held

    fun get(): T = copy(held)

    fun current(): T = copy(held)

    fun set(value: T) = save(value)

    /**
     * Holds [value] itself; the persisted form is a copy without the fields that
     * [clearTransientFields] drops.
     */
    fun save(value: T) {
        adjustValue(value)
        held = value
        // on the main thread the screens' value is the held one at once (a post would leave it behind until the
        // main thread's next turn); from other threads it is posted
        if (Looper.myLooper() == Looper.getMainLooper()) requestLiveData.value = value else requestLiveData.postValue(value)
        val stored = copy(value)
        clearTransientFields(stored)
        setValue(stored)
    }

    fun modify(change: T.() -> Unit) {
        save(get().apply(change))
    }

    /** Brings a value that is about to be held in line with the configuration. */
    protected open fun adjustValue(value: T) {
    }

    /** Drops from the persisted copy what is not to be stored. */
    protected open fun clearTransientFields(value: T) {
    }

    /** Persists a saved value; a holder that lives in memory only keeps nothing else. */
    open fun setValue(value: T) {
    }
}
