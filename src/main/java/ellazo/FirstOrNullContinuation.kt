/*
 * Holds the state of a suspended firstOrNull call, and invokeSuspend resumes it by calling
 * FlowReduce.firstOrNull with this continuation.
 */
package ellazo

import kotlin.jvm.internal.Ref

// Continuation state of the suspending firstOrNull collection
@ContinuationDebugInfo(c = "kotlinx.coroutines.flow.FlowKt__ReduceKt", f = "Reduce.kt", l = [183], m = "firstOrNull")
class FirstOrNullContinuation<T>(completion: CoroutineContinuation<Any?>?) : BaseContinuation(completion) {
    @JvmField
    var resultRef: Ref.ObjectRef<T>? = null

    @JvmField
    var collector: CollectWhileCollector? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit of label marks this call as a resumption, not a fresh start.
        label = label or Int.MIN_VALUE
        return FlowReduce.firstOrNull(null, this)
    }
}
