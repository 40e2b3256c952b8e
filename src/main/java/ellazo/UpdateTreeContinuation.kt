// ContinuationImpl, DebugMetadata and Result.value are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ellazo

import de.talnolor.data.Timestamp
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.jvm.internal.Ref

/**
 * Holds the state of LogOverviewAdapter.updateTree across suspension; DebugMetadata names that
 * function for debuggers and stack traces.
 */
@DebugMetadata(c = "de.talnolor.app.debug.LogOverviewAdapter", f = "LogOverviewAdapter.kt", l = [92], m = "updateTree")
class UpdateTreeContinuation(
    @JvmField val owner: LogOverviewAdapter,
    completion: Continuation<in UpdateTreeContinuation>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
    /**
     * These fields keep the locals of updateTree between suspension and resumption, and label
     * records where to resume.
     */
    @JvmField var adapter: LogOverviewAdapter? = null
    @JvmField var node: LogOverviewAdapter.Node? = null
    @JvmField var iterator: Iterator<*>? = null
    @JvmField var entry: LogOverviewAdapter.Entry? = null
    @JvmField var timestamp: Timestamp? = null
    @JvmField var ref: Ref.ObjectRef<*>? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    /**
     * Stores the raw result and sets the top bit of label while keeping its low bits. It then
     * re-enters updateTree with this continuation and null as the second argument.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return LogOverviewAdapter.updateTree(owner, null, this)
    }
}
