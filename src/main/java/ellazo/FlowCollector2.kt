/*
 * Both emit and collect throw NullPointerException; collect first creates a SafeCollector and
 * releases its intercepted continuation in finally as the exception leaves.
 */
package ellazo

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class FlowCollector2<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
        throw NullPointerException()
    }

    suspend fun collect() {
        val safeCollector = SafeCollector<T>(null, coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
