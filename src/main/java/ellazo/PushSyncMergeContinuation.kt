/*
 * Merges local push subscriptions into the repository. Each local abo with a remote match gets its
 * status, channel ids and pause limit copied over and saved through the DAO. Interval abos are
 * also added to the owner's list.
 */
package ellazo

import haf.PushSync

import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushRepository

class PushSyncMergeContinuation(val owner: PushSync, val localAbos: MutableList<PushAbo>) {
    suspend operator fun invoke(pushContent: PushRepository) {
        val abosIterator = localAbos.iterator()
        while (abosIterator.hasNext()) {
            val localAbo = abosIterator.next()
            val remoteAbo = pushContent.findAbo(localAbo.id)
            if (remoteAbo != null) { // update remote abo with local abo data
                remoteAbo.status = localAbo.status
                remoteAbo.subscribedChannelIds = localAbo.subscribedChannelIds
                remoteAbo.pauseLimit = localAbo.pauseLimit
                pushContent.dao.update(remoteAbo)

                if (localAbo is IntervalPushAbo) {
                    owner.intervalAbos.add(localAbo)
                }
                // Removing through the iterator avoids concurrent modification, and localAbos ends
                // holding only abos without a remote match.
                abosIterator.remove()
            }
        }
    }
}
