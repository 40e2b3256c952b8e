/*
 * Maps each LazyThreadSafetyMode to its own Lazy class and offers a typed shortcut for the
 * synchronized case.
 */
package ellazo

import kotlin.Lazy
import kotlin.Function0

open class LazyFactory {
    companion object {
        @JvmStatic
        fun <T> lazy(
            mode: LazyThreadSafetyMode,
            initializer: Function0<T>
        ): Lazy<T> {
            // The when is exhaustive over the enum, so every mode needs a branch.
            return when (mode) {
                LazyThreadSafetyMode.SYNCHRONIZED -> LazyValue(initializer)
                LazyThreadSafetyMode.PUBLICATION -> AtomicLazy(initializer)
                LazyThreadSafetyMode.NONE -> LazyValue2(initializer)
            }
        }

        /**
         * Returns the concrete LazyValue type, the same class that the SYNCHRONIZED branch
         * creates.
         */
        @JvmStatic
        fun <T> lazySynchronized(initializer: Function0<T>): LazyValue<T> = LazyValue(initializer)
    }
}
