/*
 * Holds a journey's delay summary: cumulated delay, name, train count and on-time train count.
 * These are serialized under fixed names through the underscore backing fields. The public
 * properties reach those fields through versioned or versionedNullable, all tagged with the same
 * version string, and the Int ones default to 0.
 */
package ellazo

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("de.talnolor.hci.model.HCIJourneyDelaySummary")
class HCIJourneyDelaySummary {

    @JvmField
    @kotlinx.serialization.SerialName("cumulatedDelay")
    var _cumulatedDelay: Int = 0

    @JvmField
    @kotlinx.serialization.SerialName("name")
    var _name: String? = null

    @JvmField
    @kotlinx.serialization.SerialName("numTrains")
    var _numTrains: Int = 0

    @JvmField
    @kotlinx.serialization.SerialName("numTrainsOnTime")
    var _numTrainsOnTime: Int = 0

    var cumulatedDelay: Int by versioned(0, this::_cumulatedDelay, "SNCF.1")

    var name: String? by versionedNullable(this::_name, "SNCF.1")

    var numTrains: Int by versioned(0, this::_numTrains, "SNCF.1")

    var numTrainsOnTime: Int by versioned(0, this::_numTrainsOnTime, "SNCF.1")
}
