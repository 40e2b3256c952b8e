/*
 * Serializable HciServiceRequest subclass holding booking fields; only rid must be present when
 * decoding.
 */
package ellazo

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the polymorphic type identifier.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_BookingData")
class BookingData(
  @Required
  val rid: String,

  val cid: String? = null,

  val newDate: String? = null,

  val newTime: String? = null,

  val param: String? = null
) : HciServiceRequest()
