/*
 * Wraps either a value or a failure marker; Closed is a failure that carries a cause, and FAILED
 * is one shared plain failure instance.
 */
package ellazo

class Result2<T>(val value: Any?) {

    override fun equals(other: Any?): Boolean = other is Result2<*> && value == other.value

    /**
     * A null value hashes to 0, which matches equals treating two nulls as equal.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = when (value) {
        is Closed -> value.toString()
        else -> "Value($value)"
    }

    companion object {
        @JvmField
        val FAILED: Failed = Failed()
    }

    open class Failed {

        override fun toString(): String = "Failed"
    }

    class Closed(val cause: Throwable?) : Failed() {

        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause

        override fun hashCode(): Int = cause.hashCode()

        override fun toString(): String = "Closed($cause)"
    }
}
