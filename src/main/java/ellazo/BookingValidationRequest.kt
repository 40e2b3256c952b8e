/*
 * Serializable booking-validation request carrying the object to validate plus optional date, path
 * and time strings, each registered with DbVersionCheck under one tag.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request booking validation
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_BookingValidation")
class BookingValidationRequest : HciServiceRequest() {
    /**
     * The object to validate.
     */
    @SerialName("obj")
    var obj: BookingValidationObject? = null

    @SerialName("date")
    var date: String? = null

    @SerialName("path")
    var path: String? = null

    @SerialName("time")
    var time: String? = null

    /**
     * Only the three string properties are registered, all with the same "EOS.1" tag; obj is left
     * unregistered.
     */
    init {
        DbVersionCheck.delegate(this::date, "EOS.1")
        DbVersionCheck.delegate(this::path, "EOS.1")
        DbVersionCheck.delegate(this::time, "EOS.1")
    }
}
