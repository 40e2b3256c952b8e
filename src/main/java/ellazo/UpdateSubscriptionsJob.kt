/*
 * Runs updateSubscriptionsInner through channelsRunner's joinPreviousOrRun.
 */
package ellazo

import haf.PushSync

suspend fun PushSync.updateSubscriptionsJob(listener: PushSyncListener, force: Boolean) {
    channelsRunner.joinPreviousOrRun { updateSubscriptionsInner(listener, force) }
}
