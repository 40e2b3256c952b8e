package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reconstruction context data
 *
 * @property baim BAIM List
 * @property ctx Context List
 * @property storageId Storage Ids
 * @property techMsg Technical Messages
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_ReconstructionContextConverter")
class ReconstructionContext(
    @SerialName("baimL") val baim: List<Boolean> = emptyList(),
    @SerialName("ctxL") val ctx: List<String> = emptyList(),
    @SerialName("storageIdL") val storageId: List<String> = emptyList(),
    @SerialName("techMsgL") val techMsg: List<String> = emptyList(),
) : HciResultBase()
