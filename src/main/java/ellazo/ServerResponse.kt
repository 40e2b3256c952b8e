package ellazo

import de.talnolor.hci.model.HCIExtension
import de.talnolor.hci.model.HCIVersion
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import de.talnolor.hci.model.HCIServiceError
import de.talnolor.hci.model.HCICoreError

/**
 * The answer to an HCI call: one frame for each service request, in the same order (read by the
 * frame serializer that the HCI Json registers, ScopeSerializer.json), and the call's own
 * error state. Fields that the answer leaves out keep these defaults.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIResult")
class ServerResponse(
    @SerialName("svcResL") @JvmField val serviceResults: List<@Contextual ServiceResultFrame> = emptyList(),
    val err: String = "OK",
    val errTxt: String? = null,
    val id: String? = null,
    val lang: String? = null,
    @Serializable(with = HCIExtensionSerializer::class) val ext: HCIExtension? = null,
    @Serializable(with = HCIVersionSerializer::class) val ver: HCIVersion? = null,
    val techMsgL: List<String> = emptyList(),
    /** What the server says of this client's version (cInfo): fine, to be updated, or refused. */
    @SerialName("cInfo") val clientInfo: ClientInfo? = null
) {
    /** The frames, read for their error texts (errTxtOut), and the call's own error (err) as the model's code. */
    val errorMessages: List<ServiceResultFrame> get() = serviceResults
    val errorType: HCICoreError get() = runCatching { HCICoreError.fromValue(err) }.getOrDefault(HCICoreError.ERROR)

    @Transient @JvmField val frames: List<ServiceResultFrame> = serviceResults
    val results: List<ServiceResultFrame> get() = serviceResults
}

typealias HciResponse = ServerResponse

typealias LFbcResponse = ServerResponse
typealias ConnectionState = HCIServiceError
typealias HciErrorType = HCICoreError

/** A frame's service error (ServiceResultFrame.err). */
typealias ErrorCode = HCIServiceError
