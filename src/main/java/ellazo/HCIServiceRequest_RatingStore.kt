/*
 * Serializable service request carrying one rating, registered under a fixed qualified serial
 * name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_RatingStore")
class HCIServiceRequest_RatingStore(val rating: HciRating) : HciServiceRequest() {

}
