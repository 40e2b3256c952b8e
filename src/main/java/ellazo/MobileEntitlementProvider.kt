/*
 * A serializable entitlement provider record where each field is optional and becomes null when
 * absent.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.ticketing.MobileEntitlementProvider")
data class MobileEntitlementProvider(val iconUrl: String? = null, val id: String? = null, val name: String? = null)
