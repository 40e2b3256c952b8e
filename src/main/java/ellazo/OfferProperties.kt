/*
 * Serializable open base class with no properties, registered under a fixed serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.OfferProperties")
open class OfferProperties
