/*
 * Continuation for a suspended firstOrNull call; on resumption it saves the result, sets the top
 * bit of label and calls di7.firstOrNull again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellazo

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class FirstOrNullContinuation2<T>(completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var result: Ref.ObjectRef<Any?>? = null
    var flow: FirstOrNullCollector? = null
    var value: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The parameter shadows the result field, so the Result lands in value and the field stays
        // unchanged.
        this.value = result
        this.label = this.label or Integer.MIN_VALUE
        return di7.firstOrNull(this, null, null)
    }
}
