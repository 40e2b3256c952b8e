package ellazo

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Unit

object ScopedCoroutines {
    /**
     * Starts the combining block undispatched in a new scope coroutine bound to [frame].
     * Returns [COROUTINE_SUSPENDED] while the block is still running.
     */
    @JvmStatic
    fun runScoped(
        frame: Continuation<Any?>,
        arrayFactory: Function0<Any?>,
        transform: Function3<Any?, Any?, Any?, Any?>,
        collector: FlowCollector<Any?>,
        flows: Array<Flow<Any?>>
    ): Any? {
        val block = CombineBlock(null, arrayFactory, transform, collector, flows)
        val coroutine = FlowScopeCoroutine<Any?>(frame, frame.context)
        // The block starts in the caller's thread with no dispatch, so it may finish before this
        // returns.
        val result = UndispatchedStart.startOrReturn(coroutine, coroutine, block)
        // While the block is still running, the suspension marker must be passed up unchanged so
        // the caller's frame resumes later.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        // A finished block yields Unit, whatever value the block itself produced.
        return Unit
    }
}
