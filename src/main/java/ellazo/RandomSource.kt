/*
 * Routes every random draw to the java.util.Random that the subclass returns from getRandom().
 */
package ellazo

import java.util.Random

abstract class RandomSource : RandomBase() {

    abstract fun getRandom(): Random

    final override fun nextBits(bitCount: Int): Int {
        // Keeps the top bitCount bits of one int: bitCount 8 gives 0..255, and bitCount 0 gives 0.
        return (-bitCount shr 31) and (getRandom().nextInt() ushr (32 - bitCount))
    }

    final override fun nextInt(): Int {
        return getRandom().nextInt()
    }

    final override fun nextBytes(array: ByteArray): ByteArray {
        getRandom().nextBytes(array)
        return array
    }

    final override fun nextLong(): Long {
        return getRandom().nextLong()
    }
}
