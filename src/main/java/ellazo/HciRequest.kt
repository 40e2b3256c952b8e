package ellazo

import de.talnolor.hci.model.HCIExtension
import de.talnolor.hci.model.HCIVersion
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of one HCI call: who asks (auth, client), in which language and interface version, and the
 * service requests, each in a frame with its method (written by the frame serializer that the HCI
 * Json registers, ScopeSerializer.json). Fields at their defaults are not sent.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIRequest")
class HciRequest(
    val auth: HciAuth,
    val client: HciClient,
    val lang: String,
    @SerialName("ver") @Serializable(with = HCIVersionSerializer::class) val version: HCIVersion,
    @SerialName("svcReqL") var serviceRequests: List<@Contextual HCIServiceRequestFrame>
) {
    @SerialName("ext")
    @Serializable(with = HCIExtensionSerializer::class)
    var extension: HCIExtension? = null

    @SerialName("id")
    var requestId: String? = null
}
