/*
 * Serializable holder for one real-time subscription event. @SerialName sets the type name
 * kotlinx.serialization writes and matches when this class is used polymorphically. The first five
 * properties have no defaults, so decoding fails if any is missing; the rest may be absent and
 * fall back to empty lists or null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrEventRT")
class HciSubscrEventRt(
        val changeId: String,
        val changeType: ChangeType,
        val channelId: String,
        val channelType: ChannelType,
        val received: String,
        val rtConSecInfos: List<RtConSecInfo> = emptyList(),
        val statInfo: StatInfo?=null,
        val templateVariables: List<TemplateVariable> = emptyList(),
        val trainInfo: TrainInfo?=null,
        val affectedIndex: Int?=null,
        val changeSubType: String?=null,
        val date: String?=null,
        val msg: String?=null,
        val msgFormatted: String?=null,
        val planrtTS: String?=null,
        val title: String?=null
)
