/*
 * Holds one group of request settings for JSON serialization. kotlinx.serialization reads and
 * writes only the underscore-prefixed constructor properties, under their short keys. The public
 * properties of the same names send every read and write through a delegate. That delegate is
 * given a default, a reference to the backing property and the same two version strings. Callers
 * use the public properties; the serializer sees only the backing ones. The two nullable String
 * settings use DbVersionCheck.delegate instead, which takes no default argument.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the fixed name "de.talnolor.hci.model.HCIRequestConfigGroup", so renaming the
 * class does not change the wire format. Every field has a default, so a payload may omit any key.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIRequestConfigGroup")
class HciRequestConfigGroup(
    @SerialName("jnyFltrL")
    internal var _jnyFltrL: List<JourneyFilter> = emptyList(),
    @SerialName("details")
    private var _details: Boolean = false,
    @SerialName("historical")
    private var _historical: Boolean = false,
    @SerialName("id")
    internal var _id: Int = -1,
    @SerialName("realTrainname")
    private var _realTrainname: Boolean = false,
    @SerialName("realtime")
    private var _realtime: Boolean = false,
    @SerialName("reqJourneyDetails")
    internal var _reqJourneyDetails: Boolean = false,
    @SerialName("reqJourneyMatch")
    private var _reqJourneyMatch: Boolean = false,
    @SerialName("reqStationBoard")
    private var _reqStationBoard: Boolean = false,
    @SerialName("show")
    private var _show: Boolean = false,
    @SerialName("showConst")
    internal var _showConst: Boolean = false,
    @SerialName("showDist")
    internal var _showDist: Boolean = false,
    @SerialName("showDowntime")
    internal var _showDowntime: Boolean = false,
    @SerialName("showForeignTrains")
    private var _showForeignTrains: Boolean = false,
    @SerialName("trainDelays")
    internal var _trainDelays: String? = null,
    @SerialName("trainNameMode")
    internal var _trainNameMode: String? = null,
    @SerialName("trainname")
    private var _trainname: Boolean = false
) {

    // Public accessors delegate to the serialized backing properties above.
    var jnyFltrL: List<JourneyFilter> by hciVersionedProperty(emptyList(), this::_jnyFltrL, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    /**
     * The first argument repeats the constructor default, so a changed default has to be changed
     * in both places or the delegate and a decoded payload will disagree on the unset value.
     */
    var details: Boolean by hciVersionedProperty(false, this::_details, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    var historical: Boolean by hciVersionedProperty(false, this::_historical, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    /**
     * The unset value here is -1 rather than 0, matching the constructor, so a payload without
     * "id" decodes to -1 and a real id of 0 stays distinguishable from unset.
     */
    var id: Int by hciVersionedProperty(-1, this::_id, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    var realTrainname: Boolean by hciVersionedProperty(false, this::_realTrainname, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    var realtime: Boolean by hciVersionedProperty(false, this::_realtime, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    var reqJourneyDetails: Boolean by hciVersionedProperty(false, this::_reqJourneyDetails, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    var reqJourneyMatch: Boolean by hciVersionedProperty(false, this::_reqJourneyMatch, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    var reqStationBoard: Boolean by hciVersionedProperty(false, this::_reqStationBoard, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    var show: Boolean by hciVersionedProperty(false, this::_show, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    var showConst: Boolean by hciVersionedProperty(false, this::_showConst, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    var showDist: Boolean by hciVersionedProperty(false, this::_showDist, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    var showDowntime: Boolean by hciVersionedProperty(false, this::_showDowntime, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    var showForeignTrains: Boolean by hciVersionedProperty(false, this::_showForeignTrains, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    /**
     * No default is passed here; the backing property's own null default is what a missing
     * "trainDelays" key yields, and null is a legal value to write back.
     */
    var trainDelays: String? by DbVersionCheck.delegate(this::_trainDelays, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    var trainNameMode: String? by DbVersionCheck.delegate(this::_trainNameMode, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    var trainname: Boolean by hciVersionedProperty(false, this::_trainname, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
}
