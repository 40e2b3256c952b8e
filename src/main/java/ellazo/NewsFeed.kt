/*
 * Serializable news feed model whose missing channels or flag decode as an empty list and false.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCINewsFeed")
class NewsFeed(
    val channels: List<NewsChannel> = emptyList(),
    val showInPushHistory: Boolean = false,
) {
    companion object
}
