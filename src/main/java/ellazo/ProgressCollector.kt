/*
 * Cold flow: every collect runs the stored block again and hands it the collector, so the block
 * emits from inside its own FlowCoroutine scope.
 */
package ellazo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.Unit

class ProgressCollector(private val block: suspend CoroutineScope.(FlowCollector<Any?>) -> Unit): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // runs the block in its own scope, started undispatched in the collector's context
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            val coroutine = FlowCoroutine<Unit>(continuation, continuation.context)
            // Whatever the lambda returns decides the outcome: collect either returns at once or
            // stays suspended until the continuation is resumed.
            UndispatchedStart.startUndispatchedOrReturn(coroutine, coroutine) { block(collector) }
        }
    }
}
