/*
 * Serializable request holding an input string, optional date and time bounds, and polyline and
 * train options with defaults.
 */
package ellazo

import kotlinx.serialization.Serializable

@Serializable
class HimDetailsRequest(
    val input: String,
    var date: String? = null,
    var endDate: String? = null,
    var endTime: String? = null,
    val getPolyLine: Boolean = false,
    val getTrains: Boolean = false,
    val polyLineRes: Int = 0,
    var time: String? = null
) : HciServiceRequest() {
    /**
     * Runs after all properties are assigned, so each of the four wrappers gets the finished
     * instance and is passed with the same two extension names.
     */
    init {
        DbVersionCheck.validateExtensions(ZugRadarCheck1(this), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
        DbVersionCheck.validateExtensions(ZugRadarCheck2(this), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
        DbVersionCheck.validateExtensions(ZugRadarCheck3(this), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
        DbVersionCheck.validateExtensions(ZugRadarCheck4(this), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    }
}
