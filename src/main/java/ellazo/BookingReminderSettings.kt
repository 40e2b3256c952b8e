/*
 * Serializable input reference holding arrival and departure locations, date, jid, method and
 * time. Each value is stored in a public underscore field under its short JSON key. Each field is
 * mirrored by a private property whose reads and writes go through DbVersionCheck delegates bound
 * to that field. Fields left unset decode to null, except method, which defaults to
 * JOURNEY_COURSE.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is a fixed qualified class string, so the encoded type name does not follow this
 * Kotlin class's name.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIStructGraphInputReference")
class BookingReminderSettings(
    @SerialName("arrLoc")
    var _arrLoc: HciLocationData? = null,
    @SerialName("depLoc")
    var _depLoc: HciLocationData? = null,
    @SerialName("date")
    var _date: String? = null,
    @SerialName("jid")
    var _jid: String? = null,
    @SerialName("method")
    var _method: StructGraphMethod = StructGraphMethod.JOURNEY_COURSE,
    @SerialName("time")
    var _time: String? = null
) {
    // Each property is bound to the SMARTVMS versions listed
    private var arrLoc: HciLocationData? by DbVersionCheck.delegate(this::_arrLoc, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    private var depLoc: HciLocationData? by DbVersionCheck.delegate(this::_depLoc, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    private var date: String? by DbVersionCheck.delegate(this::_date, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    private var jid: String? by DbVersionCheck.delegate(this::_jid, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    /**
     * Uses the defaulting delegate with the same JOURNEY_COURSE value as the _method constructor
     * default, so the property never reads as null.
     */
    private var method: StructGraphMethod by DbVersionCheck.delegateWithDefault(StructGraphMethod.JOURNEY_COURSE, this::_method, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    private var time: String? by DbVersionCheck.delegate(this::_time, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
}
