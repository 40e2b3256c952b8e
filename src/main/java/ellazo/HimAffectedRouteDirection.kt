/*
 * Serializable holder of three optional strings, each null by default, under a fixed serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchAffectedRouteDirection")
class HimAffectedRouteDirection(
    val flag: String? = null,
    val key: String? = null,
    val txt: String? = null
)
