/*
 * Coroutine continuation base that holds its own context and caches the version of itself wrapped
 * by the context's interceptor. intercepted() asks the ContinuationInterceptor only once and then
 * reuses the result. releaseIntercepted() hands a wrapped continuation back to that interceptor
 * and replaces the cache with the CompletedContinuation marker.
 */
package ellazo

import kotlinx.coroutines.CompletedContinuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContinuationImpl(completion: Continuation<Any?>?, context: CoroutineContext?) : BaseContinuationImpl(completion) {
    private val _context: CoroutineContext? = context

    override val context: CoroutineContext
        get() {
            // Throws NullPointerException when no context was given, for example through the
            // secondary constructor with a null completion.
            val savedContext = _context
            savedContext!!.also {
                return it
            }
        }

    @Transient
    private var intercepted: Continuation<Any?>? = null

    fun intercepted(): Continuation<Any?> {
        intercepted.also {
            if (it == null) {
                context.get(ContinuationInterceptor)?.interceptContinuation(this)?.also { it1 ->
                    intercepted = it1
                    return it1
                }

                // With no interceptor, the continuation caches itself, so later calls skip the
                // lookup.
                intercepted = this
                return this
            }
            return it
        }
    }

    override fun releaseIntercepted() {
        intercepted.also {
            // A cache equal to this means nothing was wrapped, so there is nothing to release.
            if (it != null && it !== this) {
                context.get(ContinuationInterceptor)!!.releaseInterceptedContinuation(it)
            }
            intercepted = CompletedContinuation
        }
    }

    /**
     * The context is taken from the completion, or null when there is none.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)
}
