/*
 * Computes a lazy value without locks: any thread that finds e unset runs the initializer, and a
 * compare-and-set on e keeps only the first result, so every caller returns that same stored
 * value.
 */
package ellazo

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.Lazy

class AtomicLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile private var initializer: (() -> T)? = initializer
    @Volatile private var e: Any? = UNINITIALIZED_VALUE

    override val value: T
        get() {
            var value = e
            if (value !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return value as T
            }

            initializer?.let {
                value = it()
                // Threads that lose the race discard their own result, and the initializer is
                // cleared only after e is set, so a null initializer means e already holds the
                // value.
                if (VALUE_UPDATER.compareAndSet(this, UNINITIALIZED_VALUE, value)) {
                    this.initializer = null
                }
            }
            @Suppress("UNCHECKED_CAST")
            return e as T
        }

    override fun isInitialized(): Boolean = e !== UNINITIALIZED_VALUE

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private companion object {
        @JvmStatic val VALUE_UPDATER: AtomicReferenceFieldUpdater<AtomicLazy<*>, Any?> = AtomicReferenceFieldUpdater.newUpdater(
            AtomicLazy::class.java, Any::class.java, "e")
        @JvmStatic val UNINITIALIZED_VALUE = Any()
    }
}
