/*
 * Runs a LiveDataBuilder's block in a LiveDataScopeImpl built from its liveData and the caller's
 * coroutine context. onDone is called only after the block returns normally.
 */
package ellazo

import androidx.lifecycle.LiveDataScopeImpl
import kotlinx.coroutines.CoroutineScope

class MaybeRunCoroutine(
    private val liveDataBuilder: LiveDataBuilder<Any>
) {
    suspend fun maybeRun(scope: CoroutineScope) {
        liveDataBuilder.block.invoke(
            LiveDataScopeImpl(
                liveDataBuilder.liveData,
                scope.coroutineContext
            )
        )
        liveDataBuilder.onDone.invoke()
    }
}
