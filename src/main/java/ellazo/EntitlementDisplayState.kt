/*
 * Holds what an entitlement shows: an optional icon, text that defaults to empty, and an optional
 * color. ColorSerializer writes the color as a "#"-prefixed hex string. equals compares all three
 * properties and hashCode mixes the same three, so equal instances always hash alike.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.ticketing.EntitlementDisplayState")
class EntitlementDisplayState(
		val icon : String? = null,
		val text: String = "",
		@Serializable(with = ColorSerializer::class)
		val textColor: Int? = null
)
{
	override fun equals(other : Any?) : Boolean
	{
		if (this === other)
			return true
		if (other !is EntitlementDisplayState)
			return false
		if (icon != other.icon)
			return false
		if (text != other.text)
			return false
		if (textColor != other.textColor)
			return false
		return true
	}

	override fun hashCode() : Int 
	{
		// A null icon or color adds 0 to the hash.
		var result = icon?.hashCode() ?: 0
		result = result * 31 + text.hashCode()
		result = result * 31 + (textColor?.hashCode() ?: 0)
		return result
	}

	override fun toString() : String 
	{
		return "EntitlementDisplayState(icon=$icon, text=$text, textColor=$textColor)"
	}
}
