/*
 * Backs RandomSource with the current thread's ThreadLocalRandom; both bounded methods give 0
 * until bound, throwing unless bound is positive.
 */
package ellazo

import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override fun getRandom(): java.util.Random = ThreadLocalRandom.current()
    override fun nextLong2(bound: Long): Long = ThreadLocalRandom.current().nextLong(bound)
    
    override fun nextLongUntil(bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(0L, bound)
    }
}
