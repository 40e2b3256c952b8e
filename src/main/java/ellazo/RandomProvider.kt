package ellazo

import java.util.Random

/**
 * The [RandomProvider] provides access to a random source, one per thread.
 */
class RandomProvider : RandomSource() {
    /**
     * Each thread gets its own Random on first access, so callers never share an instance across
     * threads and need no locking.
     */
    class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }

    }

    val implStorage: ThreadLocal<Random> = RandomThreadLocal()

    /**
     * Returns the [Random] of the current thread.
     *
     * @return the Random stored in [implStorage]
     */
    override fun getRandom(): Random {
        // The first call on a thread creates that thread's Random; later calls return the same
        // one.
        return implStorage.get()
    }
}
