package ellazo

import java.io.Serializable

/**
 * UninitializedValue marks "not computed yet", so a null result is still cached and the initializer runs at
 * most once per instance.
 */
internal class LazyValue2<T> (initializer: Function0<T>) : Lazy2<T>, Serializable {

    private var initializer: Function0<T>?

    private var valueField: Any? = UninitializedValue

    override val value: T
        get() {
            if (valueField === UninitializedValue) {
                val producer = initializer!!
                valueField = producer()
                // Dropping the initializer after use releases whatever it captured.
                initializer = null
            }
            return valueField as T     
        }

    init {
        this.initializer = initializer
    }

    override fun isInitialized(): Boolean {
        return valueField !== UninitializedValue
    }

    override fun toString(): String {
        return if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    }
}
