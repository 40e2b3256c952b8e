/*
 * Deletes every stored abo whose id is not in the keep list; an empty list deletes all of them.
 */
package ellazo

import de.talnolor.data.push.PushRepository

class RemoveInvalidAbosCoroutine(private val aboIdsToKeep: List<String>) {
    suspend fun run(pushData: PushRepository) {
        for (key in pushData.dao.allIds()) {
            if (!aboIdsToKeep.contains(key)) {
                pushData.dao.delete(key)
            }
        }
    }
}
