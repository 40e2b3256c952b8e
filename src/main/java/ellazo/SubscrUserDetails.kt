/*
 * Serializable user subscription details under a fixed serial name, where only the user ID is
 * required, both channel lists default to empty and the other fields default to null.
 */
package ellazo

import ellazo.HciSubscriptionChannel as Channel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrUserDetails")
class SubscrUserDetails(
  val userId: String,
  val availableChannels: List<Channel> = emptyList(),
  val channels: List<Channel> = emptyList(),
  val hysteresis: Hysteresis? = null,
  val language: String? = null,
  val pauseBegin: String? = null,
  val pauseEnd: String? = null,
)
