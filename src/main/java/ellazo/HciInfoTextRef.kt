package ellazo

import de.talnolor.hci.model.HCIMessageStyleType
import de.talnolor.hci.model.HCIMessageType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A message of a result's message list (HCIMessage): its remark ([remX], an index into the common
 * remarks) and the tags that say where it shows ([tagL]).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIMessage")
class HciInfoTextRef(
    val remX: Int? = null,
    val tagL: List<ResourceKey> = emptyList(),
    /** The message's kind (type) and the index of its HIM message, traffic message, external content or icon. */
    @Serializable(with = HciMessageTypeSerializer::class) @SerialName("type") val messageType: HCIMessageType = HCIMessageType.UNDEF,
    @SerialName("himX") val himIndex: Int? = null,
    @SerialName("trfMsgX") val trafficIndex: Int? = null,
    @SerialName("extCX") val extContIndex: Int? = null,
    @SerialName("icoX") val iconIndex: Int? = null,
    /** The stops (of a journey's stop list) from and to which the message holds. */
    @SerialName("fIdx") val startIndex: Int? = null,
    @SerialName("tIdx") val endIndex: Int? = null,
    @SerialName("prio") val priority: Int = 0,
    @SerialName("txtC") val color: HciColor? = null,
    @Serializable(with = HciMessageStyleSerializer::class) @SerialName("sty") val styleType: HCIMessageStyleType? = null,
    val sort: Int = Int.MAX_VALUE,
    @SerialName("persist") val isPersistent: Boolean = true,
) {
    val remarkIndex: Int? get() = remX
    val productInfoIndex: Int? get() = remX
    val tags: List<ResourceKey> get() = tagL

    object Serializer : KSerializer<HciInfoTextRef> by HciInfoTextRef.serializer()
}

typealias GlobalMessage = HciInfoTextRef

object HciMessageTypeSerializer : HciModelEnumSerializer<HCIMessageType>(HCIMessageType::class.java)
object HciMessageStyleSerializer : HciModelEnumSerializer<HCIMessageStyleType>(HCIMessageStyleType::class.java)

typealias HciMessageType = HCIMessageType
typealias HciMessageStyle = HCIMessageStyleType
