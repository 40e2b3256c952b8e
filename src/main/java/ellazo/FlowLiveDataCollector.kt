/*
 * Suspends until the flow completes, forwarding each value to the LiveData scope in order.
 */
package ellazo

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.Flow

suspend fun collectFlow(
        flow: Flow<Any?>, liveDataScope: LiveDataScope<Any?>){
    flow.collect { liveDataScope.emit(it) }
}
