/*
 * Bridges Kotlin Result to its users: a Java-style callback, blocking execution of a suspending
 * block, and a runCatching that lets cancellation through.
 */
package de.talnolor.utils

import kotlinx.coroutines.runBlocking
import kotlin.Result
import kotlin.experimental.ExperimentalTypeInference
import java.util.concurrent.CancellationException

@JvmName("notifyJava")
fun <T> Result<T>.notifyJava(callback: JavaResultCallback<T>) {
    val error = this.exceptionOrNull()
    if (error == null) {
        callback.onSuccess(this.getOrThrow())
    } else {
        callback.onFailure(error)
    }
}

// chosen over ResultKt's form (the utils' Result) by the block's kotlin.Result
@OptIn(ExperimentalTypeInference::class)
@OverloadResolutionByLambdaReturnType
internal fun <T> runBlockingCatchingInterruption(block: suspend () -> Result<T>): Result<T> {
    return try {
        runBlocking { block() }
    } catch (e: InterruptedException) {
        // Restores the interrupt flag, which is cleared when InterruptedException is thrown, then
        // reports the exception as a failure instead of rethrowing it.
        Thread.currentThread().interrupt()
        Result.failure(e)
    }
}

internal inline fun <R> runCatchingCancellable(block: () -> R): Result<R> {
    return runCatching(block).onFailure {
        // Rethrown, so coroutine cancellation is not turned into a failure Result.
        if (it is CancellationException) throw it
    }
}
