package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The provider-specific part of a usage: its booking state properties.
 */
@Serializable
@SerialName("de.talnolor.spf.service.Descriptor")
data class Descriptor<T>(val properties: T? = null)
