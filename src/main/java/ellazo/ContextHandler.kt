/*
 * Abstract coroutine scope that keeps a fixed context and leaves fetching, processing, updating
 * and resetting a subject to subclasses.
 */
package ellazo

import kotlinx.coroutines.CoroutineScope

abstract class ContextHandler<TSubject : Any, TContext : Any>(val context: TContext) : CoroutineScope {

    abstract suspend fun update(subject: TSubject): TSubject

    abstract val subject: TSubject

    abstract suspend fun fetch(): TSubject

    abstract suspend fun process(subject: TSubject): TSubject

    abstract fun reset()

}
