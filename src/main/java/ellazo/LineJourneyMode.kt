/*
 * Serializable line journey mode with four values. Each value's toString returns a label that
 * equals its constant name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILineJourneyMode")
@Suppress("unused")
enum class LineJourneyMode(private val label: String) {

    ALL ("ALL"),
    OFF ("OFF"),
    REP ("REP"),
    UNDEF ("UNDEF");

    override fun toString() = label
}
