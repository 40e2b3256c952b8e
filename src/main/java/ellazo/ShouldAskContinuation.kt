package ellazo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

/**
 * Starts a permission request on the main thread, passing this producer to PermissionCallback,
 * then keeps the producer open.
 */
suspend fun ProducerScope<Boolean>.shouldAskContinuation(request: PermissionRequest, permission: PermissionCheckResultMap) {
    withContext(Dispatchers.Main) {
        request.requestPermission(permission, PermissionCallback(this@shouldAskContinuation))
    }
    // Suspends until the channel is closed, and does no cleanup when it closes.
    awaitClose { }
}
