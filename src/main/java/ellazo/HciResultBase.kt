package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Base of the service results (a frame's "res"). Without fields, it takes any result object on a
 * first pass, before the frame's method tells which result class reads it (HciResultFrameSerializer).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult")
open class HciResultBase() {
    /** The constructor that the model's written-out serializers call with the bits of the fields read. */
    constructor(@Suppress("UNUSED_PARAMETER") seen: Int) : this()
}
