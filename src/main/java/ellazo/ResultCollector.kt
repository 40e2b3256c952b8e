/*
 * Stores an emitted value in the shared ref, then throws CollectionAbortedException carrying this
 * collector to stop further emission.
 */
package ellazo

import kotlin.jvm.internal.Ref

class ResultCollector(private val result: Ref.ObjectRef<Any?>) : ValueCollector<Any?> {
    override suspend fun emit(value: Any?) {
        result.element = value
        throw CollectionAbortedException(this)
    }
}
