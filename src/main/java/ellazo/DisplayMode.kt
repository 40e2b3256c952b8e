/*
 * Serializable two-value enum, encoded under the given serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.Feature")
enum class DisplayMode {
    LARGE, ECO
}
