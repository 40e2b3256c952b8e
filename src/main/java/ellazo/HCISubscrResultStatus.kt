/*
 * Serializable result status holding a SubscrResultCode, an ExternalError that defaults to UNDEF,
 * and an optional internal error string.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrResultStatus")
public class HCISubscrResultStatus(val resultCode: SubscrResultCode, val externalError: ExternalError = ExternalError.UNDEF, val internalError: String? = null)
