/*
 * Content types of a message, each carrying a string value that equals its entry name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIMessageContentType")
enum class MessageContentType(@JvmField val value: String) {
    /**
     * E-Mail Address
     */
    EMAIL("EMAIL"),

    I("I"),

    /**
     * SMS address
     */
    SMS("SMS"),

    T("T"),

    /**
     * Telephone number
     */
    TEL("TEL"),

    U("U"),

    /**
     * undefined
     */
    UNDEF("UNDEF");

    /**
     * Prints the value string, which for every entry matches the name used when serializing.
     */
    override fun toString() = value

}
