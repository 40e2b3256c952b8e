/*
 * Stores the first value that matches predicate in resultRef, then throws AbortFlowException
 * carrying this collector to stop collecting.
 */
package ellazo

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class FirstOrNullCollector(
    val predicate: suspend (Any?) -> Boolean,
    val resultRef: Ref.ObjectRef<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (predicate(value)) {
            resultRef.element = value
            throw AbortFlowException(this)
        }
    }
}
