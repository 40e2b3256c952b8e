/*
 * Acts as the empty CoroutineContext2: lookups return null, fold returns the initial value, plus
 * yields the other context unchanged, and minusKey returns itself.
 */
package ellazo

import java.io.Serializable

object EmptyContext : CoroutineContext2, Serializable {
    private const val serialVersionUID: Long = 0

    override fun <E : CoroutineContext2.Element> get(key: CoroutineContext2.Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, CoroutineContext2.Element) -> R): R = initial
    override fun plus(context: CoroutineContext2): CoroutineContext2 = context
    override fun minusKey(key: CoroutineContext2.Key<*>): CoroutineContext2 = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
