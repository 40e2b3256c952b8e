/*
 * Serializable filter options with an optional language; the fixed serial name keeps the serial
 * name independent of the Kotlin class name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.ticketing.MobileEntitlementMetaDataFilterOptions")
data class MobileEntitlementMetaDataFilterOptions(val lang: String? = null)
