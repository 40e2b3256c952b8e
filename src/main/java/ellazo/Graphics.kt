package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Graphics block of a usage. No field of it is read by the app.
 */
@Serializable
@SerialName("de.talnolor.spf.service.Graphics")
class Graphics
