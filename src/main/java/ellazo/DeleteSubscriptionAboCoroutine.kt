/*
 * Deletes the stored abo with the given id through this repository's dao.
 */
package ellazo

import de.talnolor.data.push.PushRepository

internal suspend fun PushRepository.deleteSubscriptionAbo(aboId: String) {
    dao.deleteAbo(aboId)
}
