@file:JvmName("ResultKt")

package de.talnolor.utils

import kotlinx.coroutines.runBlocking

/**
 * Returns the encapsulated result of the given [transform] function
 * applied to the encapsulated value if this instance represents [success][Result.Success]
 * or the original encapsulated [Throwable] exception if it is [failure][Result.Failure].
 *
 * See [mapCatching] for an alternative that encapsulates exceptions thrown by `transform` function.
 */
inline fun <R, T> Result<R>.map(transform: (R) -> T): Result<T> =
    when (this) {
        is Result.Success -> Result.Success(transform(this.data))
        is Result.Failure -> this
    }

/**
 * Returns the encapsulated result of the given [transform] function
 * applied to the encapsulated value if this instance represents [success][Result.Success]
 * or the original encapsulated [Throwable] exception if it is [failure][Result.Failure].
 * Any exception thrown by the [transform] function is caught, encapsulated
 * as a failure and returned by this function.
 *
 * See [map] for an alternative that rethrows exceptions from `transform` function.
 */
inline fun <R, T> Result<R>.mapCatching(transform: (R) -> T): Result<T> =
    when (this) {
        is Result.Success ->
            try {
                // The try wraps only the transform call, so only exceptions it throws become a
                // Failure; an existing Failure passes through unchanged.
                Result.Success(transform(this.data))
            } catch (e: Throwable) {
                Result.Failure(e)
            }
        is Result.Failure -> this
    }

/** Returns the encapsulated value if this instance represents [success][Result.Success] or `null` if it is [failure][Result.Failure]. */
fun <T> Result<T>.getOrNull(): T? =
    when (this) {
        is Result.Success<T> -> this.data
        is Result.Failure -> null
    }

/**
 * Returns the encapsulated value if this instance represents [success][Result.Success] or throws the encapsulated [Throwable] exception
 * if it is [failure][Result.Failure].
 *
 * @throws Throwable the wrapped exception if a failure.
 */
fun <T> Result<T>.getOrThrow(): T =
    when (this) {
        is Result.Success<T> -> this.data
        is Result.Failure -> throw this.exception
    }

/**
 * Returns the encapsulated value if this instance represents [success][Result.Success] with a non-null value,
 * otherwise the [defaultValue].
 *
 * @see getOrNull
 */
fun <R, T : R> Result<T>.getOrDefault(defaultValue: R): R {
    // A Success holding null also yields the default, so getOrDefault cannot tell a null value
    // from a failure.
    return when (this) {
        is Result.Success -> this.data ?: defaultValue
        else -> defaultValue
    }
}

/**
 * Runs [block] and wraps its outcome. If [exceptions] is not empty, only throwables assignable to one
 * of them are wrapped as a failure; any other throwable is rethrown.
 */
inline fun <R> hafRunCatching(vararg exceptions: Class<out Throwable>, block: () -> R): Result<R> {
    return try {
        Result.Success(block())
    } catch (e: Throwable) {
        // An empty exceptions list catches everything; otherwise only listed types and their
        // subclasses become a Failure, so errors like cancellation can be let through.
        if (exceptions.isNotEmpty() && exceptions.none { it.isAssignableFrom(e.javaClass) }) {
            throw e
        } else {
            Result.Failure(e)
        }
    }
}

/**
 * Blocks the calling thread until the suspend block finishes; only interruption is converted to a
 * Failure, and any other exception propagates.
 */
fun <T> runBlockingCatchingInterruption(block: suspend () -> Result<T>): Result<T> {
    return try {
        runBlocking { block.invoke() }
    } catch (e: InterruptedException) {
        // restore the interrupt flag for the caller
        Thread.currentThread().interrupt()
        // The interruption is reported as a Failure instead of being thrown, so callers must check
        // the result to notice it.
        Result.Failure(e)
    }
}
