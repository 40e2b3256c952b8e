package ellazo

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
) {
    object Serializer : KSerializer<HciInfoTextRef> by HciInfoTextRef.serializer()
}

/** The same message under the name that the message lists of stops and groups use. */
typealias GlobalMessage = HciInfoTextRef
