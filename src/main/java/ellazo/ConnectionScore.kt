/*
 * A serializable record of a Long score, a string and an integer list, under a fixed serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIConnectionScore")
class ConnectionScore(val score: Long, val scoreS: String, val conRefL: List<Int>)
