package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A channel of the server's news feed (HCINewsChannel), with the fields that the channel list is
 * built from (TalnolorConfigLoader.saveConfigs, ConfigStore.loadNewsFeed): the feed's address and
 * the channel's icon are indices into the answer's common URL list (urlL).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCINewsChannel")
class NewsChannel(
    val id: String? = null,
    val name: String? = null,
    val urlIndex: Int? = null,
    val subscribable: Boolean = false,
    val enabledByDefault: Boolean = false,
    val iconIndex: Int? = null,
)
