/*
 * A serializable rating record that links a journey or location and user position to rating values
 * and string identifiers.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the serialized type name, independent of this class's Kotlin name.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIRating")
class HciRating(
  val jny: Journey? = null,

  val loc: HciLocationData? = null,

  val uPos: HciLocationFloorInfo? = null,

  val valueL: List<HciRatingValue> = emptyList(),

  val date: String? = null,

  val jid: String? = null,

  val lid: String? = null,

  val time: String? = null,

  val uId: String? = null,
)
{
  companion object
}
