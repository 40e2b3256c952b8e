/*
 * Holds a result with an onCancellation callback; equals compares both, and hashCode folds them as
 * the result's hash (0 when null) times 31 plus the callback's hash.
 */
package ellazo

import kotlin.Unit

class CompletedWithCancellation(
    val onCancellation: (Throwable) -> Unit,
    val result: Any?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CompletedWithCancellation) {
            return false
        }
        return result == other.result && onCancellation == other.onCancellation
    }

    override fun hashCode(): Int = (result?.hashCode() ?: 0) * 31 + onCancellation.hashCode()

    override fun toString(): String = "CompletedWithCancellation(result=$result, onCancellation=$onCancellation)"
}
