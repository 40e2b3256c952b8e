/*
 * Decodable subscription result with a status and subscrId, plus optional channels, a flag and
 * string fields.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys take defaults: channels become empty, baim becomes false and the strings become
 * null.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrResultCon")
class SubscrResultCon(

    val status: RequestStatus,

    @SerialName("subscrId")
    val subscrId: Int,

    @SerialName("channels")
    val channels: List<HciSubscriptionChannel> = emptyList(),

    @SerialName("baim")
    val baim: Boolean = false,

    @SerialName("ctxRecon")
    val ctxRecon: String? = null,

    @SerialName("externalId")
    val externalId: String? = null,

    @SerialName("language")
    val language: String? = null
)
