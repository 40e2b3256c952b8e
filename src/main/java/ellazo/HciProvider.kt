package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A provider as delivered by the HCI interface.
 *
 * @param extCont Extra Information
 * @param id The identifier of the provider.
 * @param name The name of the provider.
 * @param region The region of the provider.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIProvider")
class HciProvider(
        val extCont: HciExtraEntry? = null,
        val id: String? = null,
        val name: String? = null,
        val region: String? = null
)
