/*
 * Each share mode's code matches its constant name. toString returns that code, and serialization
 * uses the annotated name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIShareMode")
enum class ShareMode(val code: String) {
    ICAL("ICAL"),
    LINK("LINK"),
    MAIL("MAIL"),
    SMS("SMS"),
    TEXT("TEXT"),
    TEXT_CAL("TEXT_CAL"),
    TEXT_SMS("TEXT_SMS");

    override fun toString() = code
}
