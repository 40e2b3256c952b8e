/*
 * Runs deleteSubscriptionCoroutine through abosRunner's cancelPreviousThenRun.
 */
package ellazo

import haf.PushSync

suspend fun PushSync.deleteSubscriptionJob(listener: PushSyncListener, aboId: String) {
    abosRunner.cancelPreviousThenRun { deleteSubscriptionCoroutine(listener, aboId) }
}
