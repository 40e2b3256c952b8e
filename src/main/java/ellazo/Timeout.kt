package ellazo

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposeOnCompletion
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.TimeoutCoroutine
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs a given suspending [block] of code inside a coroutine with a specified [timeout][timeMillis]
 * and throws a [TimeoutCancellationException] if timeout was exceeded.
 *
 * If [timeMillis] is zero or negative, a [TimeoutCancellationException] is thrown immediately.
 *
 * @param timeMillis  timeout in milliseconds.
 * @throws TimeoutCancellationException if timeout was exceeded.
 */
public suspend fun <T> withTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> T): T {
    // A non-positive timeout throws before any scheduling, so the block never runs.
    if (timeMillis <= 0L)
      throw TimeoutCancellationException("Timed out immediately", null)
    return suspendCoroutineUninterceptedOrReturn { uCont ->
      setupTimeout(TimeoutCoroutine(timeMillis, uCont), block)
    }
}

fun <U, T : U> setupTimeout(
  coroutine: TimeoutCoroutine<U, in T>,
  block: suspend CoroutineScope.() -> T
): Any? {
  // schedule cancellation of this coroutine on time
  val cont = coroutine.uCont
  // Cancellation is scheduled before the block starts so even a block that never suspends is
  // covered; the handle is disposed on completion.
  val handle = getDelay(cont.context).invokeOnTimeout(coroutine.timeMillis, coroutine, coroutine.context)
  coroutine.invokeOnCompletion(DisposeOnCompletion(handle))
  // run the block directly inside the timeout coroutine
  val result: Any? = try {
    block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
  } catch (e: Throwable) {
    // A synchronous throw is turned into a completion state so it passes through
    // makeCompletingOnce like a normal failure.
    CompletedExceptionally(e, false)
  }
  // The block suspended; the result arrives later through uCont.
  if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
  val state = coroutine.makeCompletingOnce(result)
  // Children are still running, so completion is delivered later.
  if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
  if (state is CompletedExceptionally) {
    val cause = state.cause
    // only this coroutine's own timeout keeps the block's result
    if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) throw cause
    // When our own timeout fired, the block's own failure wins over the timeout; otherwise its
    // result is returned.
    if (result is CompletedExceptionally) throw result.cause
    return result
  }
  return unboxState(state)
}

/**
 * Runs a given suspending block of code inside a coroutine with a specified timeout and returns
 * `null` if this timeout was exceeded.
 *
 * If [timeMillis] is zero or negative, this function returns `null` immediately.
 *
 * @param timeMillis  timeout in milliseconds.
 * @return the result of the block or `null` if timeout was exceeded.
 */
suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
  if (timeMillis <= 0L) return null
  // Kept so the catch can tell this call's timeout from one of an enclosing withTimeout.
  var coroutine: TimeoutCoroutine<T?, T?>? = null
  try {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
      setupTimeout(TimeoutCoroutine<T?, T?>(timeMillis, uCont).also { coroutine = it }, block)
    }
  } catch (e: TimeoutCancellationException) {
    // Return null if it's our timeout, otherwise rethrow the exception
    if (e.coroutine === coroutine) {
      return null
    }
    throw e
  }
}
