/*
 * Holds one day segment in serialized form: a best price, the connection references it covers, its
 * from and to date and time, an id, and a few flags and counters. Each value lives in an
 * underscored constructor field whose serial name drops the underscore. Code reads and writes it
 * through a public property of the plain name, which hands the field reference and a list of
 * interface version tags to DbVersionCheck.
 */
package ellazo

import haf.PriceInfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name is the server type name, so a polymorphic payload is matched by this
 * string, not by the Kotlin class name.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIDaySegment")
class DaySegment(
    @SerialName("bestPrice")
    private var _bestPrice: PriceInfo? = null,
    @SerialName("conRefL")
    private var _conRefL: List<Int> = emptyList(),
    @SerialName("fromDate")
    internal var _fromDate: String? = null,
    @SerialName("fromTime")
    private var _fromTime: String? = null,
    @SerialName("id")
    internal var _id: String? = null,
    @SerialName("isCompletePrice")
    internal var _isCompletePrice: Boolean? = null,
    @SerialName("segmentHeightIndicator")
    internal var _segmentHeightIndicator: Int? = null,
    @SerialName("tbpState")
    private var _tbpState: Int? = null,
    @SerialName("toDate")
    internal var _toDate: String? = null,
    @SerialName("toTime")
    private var _toTime: String? = null
) {
    // Accessors for the serialized fields, tagged with the interface versions they belong to
    var bestPrice: PriceInfo? by DbVersionCheck.delegate(this::_bestPrice, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
        "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    /**
     * Unlike its siblings, this property is non-null and passes emptyList() to
     * delegateWithDefault, matching the backing field's own empty-list default.
     */
    var conRefL: List<Int> by DbVersionCheck.delegateWithDefault(emptyList(), this::_conRefL, "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a")
    /**
     * fromDate, id, isCompletePrice, segmentHeightIndicator and toDate have internal backing
     * fields, so code in this module can also reach the raw value without the delegate.
     */
    var fromDate: String? by DbVersionCheck.delegate(this::_fromDate, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
        "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    var fromTime: String? by DbVersionCheck.delegate(this::_fromTime, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
        "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    var id: String? by DbVersionCheck.delegate(this::_id, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
        "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    var isCompletePrice: Boolean? by DbVersionCheck.delegate(this::_isCompletePrice, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
        "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    var segmentHeightIndicator: Int? by DbVersionCheck.delegate(this::_segmentHeightIndicator, "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a")
    /**
     * tbpState is the only property whose tag list starts at DB.R20.08.b and leaves out
     * DB.R20.08.a; every other property carries the same ten tags.
     */
    var tbpState: Int? by DbVersionCheck.delegate(this::_tbpState, "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
        "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    var toDate: String? by DbVersionCheck.delegate(this::_toDate, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
        "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    var toTime: String? by DbVersionCheck.delegate(this::_toTime, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
        "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
}
