/*
 * Holds serializable ticket zone and validity values. Each value lives in an underscore-named
 * serialized field and is exposed through a public property delegated to DbVersionCheck.delegate
 * with the same version tags.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * RMV ticket data
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIRmvTicketData")
class HCIRmvTicketData {
    /**
     * The serial names map the plain keys to the underscore fields, so the serialized form uses
     * the names without underscores.
     */
    @SerialName("destZone")
    var _destZone: Int? = null
    @SerialName("sortKey")
    var _sortKey: Int? = null
    @SerialName("startZone")
    var _startZone: Int? = null
    @SerialName("validityBeginDate")
    var _validityBeginDate: String? = null
    @SerialName("viaZone")
    var _viaZone: Int? = null

    /**
     * Each delegate gets a reference to its own backing field, so a new value needs both a
     * serialized backing var and a matching delegated property.
     */
    var destZone: Int? by DbVersionCheck.delegate(this::_destZone, "RMV.10", "RMV.11", "RMV.12")
    var sortKey: Int? by DbVersionCheck.delegate(this::_sortKey, "RMV.10", "RMV.11", "RMV.12")
    var startZone: Int? by DbVersionCheck.delegate(this::_startZone, "RMV.10", "RMV.11", "RMV.12")
    var validityBeginDate: String? by DbVersionCheck.delegate(this::_validityBeginDate, "RMV.10", "RMV.11", "RMV.12")
    var viaZone: Int? by DbVersionCheck.delegate(this::_viaZone, "RMV.10", "RMV.11", "RMV.12")
}
