package ellazo

import kotlinx.serialization.Serializable

/**
 * The body of the sales platform's entitlement list request (SpfService.getEntitlementList): the
 * language the entitlements' texts are wanted in.
 */
@Serializable
data class EntitlementRequestDto(val language: String)
