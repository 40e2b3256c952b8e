package de.talnolor.utils

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
sealed class Result<out T> {
    /**
     * Represents a successful result value of type [T].
     *
     * @property data The result value.
     */
    data class Success<out T>(
        val data: T,
    ) : Result<T>()

    /**
     * Represents a failed result containing an exception.
     *
     * @property exception The error.
     */
    data class Failure(
        val exception: Throwable,
    ) : Result<Nothing>()
}
