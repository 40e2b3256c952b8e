package de.talnolor.data.push

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A coroutine body that runs [block] on the app's push repository ([PushRepository.instance]), e.g.
 * `withContext(Dispatchers.IO, PushRepositoryRunContinuation(block))`.
 */
class PushRepositoryRunContinuation<T>(
    private val block: suspend (PushRepository) -> T,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> T {

    override suspend fun invoke(scope: CoroutineScope): T = block(PushRepository.instance)
}
