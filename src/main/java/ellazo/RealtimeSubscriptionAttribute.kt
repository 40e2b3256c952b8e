/*
 * Serializable holder of a code, activation and deactivation flags, and an optional name
 * defaulting to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrRTAttribute")
public class RealtimeSubscriptionAttribute(
     val code: String,
     val isActivated: Boolean,
     val isDeactivated: Boolean,
     val name: String? = null)
