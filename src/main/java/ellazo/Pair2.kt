/*
 * A read-only, serializable data class of two values, printed as (first, second).
 */
package ellazo

import java.io.Serializable

data class Pair2<out A, out B>(
    val first: A,
    val second: B
) : Serializable {
    override fun toString(): String = "($first, $second)"
}
