/*
 * Serializable enum of four one-letter states; toString returns the stored value, equal to each
 * name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIIntvlSubscriptionState")
enum class IntervalSubscriptionState(val value: String) {
	F("F"),
	N("N"),
	P("P"),
	U("U")
	;
	override fun toString(): String = value
	companion object {
	}
}
