/*
 * Lists the three journey subscription states, and toString returns each one-letter code.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneySubscriptionState")
enum class SubscriptionState(val code: String) {
	F("F"),
	N("N"),
	U("U");

	override fun toString(): String {
		return code
	}
}
