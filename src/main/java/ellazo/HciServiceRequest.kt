package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable HCI service request without own fields.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest")
open class HciServiceRequest
{
    constructor()

    /** The constructor that the model's written-out serializers call with the bits of the fields read. */
    constructor(@Suppress("UNUSED_PARAMETER") seen: Int)
}
