/*
 * Suspending lookup of the channel id that the repository maps to a push id.
 */
package ellazo

import de.talnolor.data.rss.RssRepository

suspend fun ChannelIdForPushCoroutine(pushId: String): String? {
    return RssRepository.instance.dao.getIdByPushId(pushId)
}
