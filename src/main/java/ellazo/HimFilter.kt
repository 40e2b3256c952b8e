/*
 * A serializable filter under the given serial name, with a required type and an optional mode and
 * value that default to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimFilter")
class HimFilter(
    val type: HimFilterType,
    val mode: HimFilterMode? = null,
    val value: String? = null,
)
