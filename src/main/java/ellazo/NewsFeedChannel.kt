/*
 * Serializable news feed channel record; every property has a default, so missing keys decode as
 * false or null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCINewsFeedChannel")
class NewsFeedChannel(
    val autoDisplay: Boolean = false,
    val icoX: Int? = null,
    val id: String? = null,
    val subscribable: Boolean = false,
    val title: String? = null,
    val urlX: Int? = null,
)
