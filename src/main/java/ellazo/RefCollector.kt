package ellazo

import kotlin.jvm.internal.Ref

/**
 * Collector implementation that just stores the single value collected in [ref].[Ref.ObjectRef.element]
 * and terminates the flow (using an [AbortFlowException] exception) after the first value was collected.
 */
class RefCollector(private val ref: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    /**
     * Stores the value, then aborts so that only the first emission is ever kept.
     */
    override suspend fun emit(value: Any?) {
        ref.element = value
        throw AbortFlowException(this)
    }
}
