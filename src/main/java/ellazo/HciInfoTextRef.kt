package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A message of a result's message list (HCIMessage); its callers read none of its fields yet.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIMessage")
class HciInfoTextRef {
    object Serializer : KSerializer<HciInfoTextRef> by HciInfoTextRef.serializer()
}

/** The same message under the name that the message lists of stops and groups use. */
typealias GlobalMessage = HciInfoTextRef
