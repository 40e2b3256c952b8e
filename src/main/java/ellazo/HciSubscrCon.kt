/*
 * Serializable subscription connection model whose three notify fields are stored under
 * underscore-prefixed names but keep their plain serial names. Public notifyArrival,
 * notifyArrivalPreviewTime and notifyDeparture delegate to hciVersionedProperty, each given the
 * same default as its backing field, a reference to that field and the version string HCSS.1.10.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrCon")
class HciSubscrCon(
    val serviceDays: ServiceDays,
    val ctxRecon: String,
    val connectionInfo: List<ConnectionInfo> = emptyList(),
    val hysteresis: Hysteresis? = null,
    val monitorFlags: List<MonitorFlag> = emptyList(),
    val data: String? = null,
    val negativeAttributes: String? = null,
    @SerialName("notifyArrival")
        private var _notifyArrival: Boolean = false,
    @SerialName("notifyArrivalPreviewTime")
        internal var _notifyArrivalPreviewTime: Int = 10,
    @SerialName("notifyDeparture")
        internal var _notifyDeparture: Boolean = false,
    val positiveAttributes: String? = null,
    val withIStops: Boolean = false
) {

    // Accessors bound to the serialized fields for version HCSS.1.10
    var notifyArrival: Boolean by hciVersionedProperty(false, this::_notifyArrival, "HCSS.1.10")

    /**
     * The default of 10 here matches the constructor default for _notifyArrivalPreviewTime.
     */
    var notifyArrivalPreviewTime: Int by hciVersionedProperty(10, this::_notifyArrivalPreviewTime, "HCSS.1.10")

    var notifyDeparture: Boolean by hciVersionedProperty(false, this::_notifyDeparture, "HCSS.1.10")

    /**
     * Passes an empty connectionInfo list, and every later parameter falls back to its declared
     * default.
     */
    internal constructor(
        serviceDays: ServiceDays,
        ctxRecon: String,
        hysteresis: Hysteresis?,
        monitorFlags: List<MonitorFlag>
    ) : this(serviceDays, ctxRecon, emptyList(), hysteresis, monitorFlags)
}
