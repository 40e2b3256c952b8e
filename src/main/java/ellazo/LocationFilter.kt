package ellazo

import de.talnolor.hci.model.HCILocationFilterMode
import de.talnolor.hci.model.HCILocationFilterType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a location filter tests (PROD, ATTRL, META, ...), written as its wire value. */
typealias HciFilterType = HCILocationFilterType

/** How a location filter applies (INC, EXC, BIT). */
typealias HciFilterMode = HCILocationFilterMode

object HciFilterTypeSerializer : HciModelEnumSerializer<HCILocationFilterType>(HCILocationFilterType::class.java)

object HciFilterModeSerializer : HciModelEnumSerializer<HCILocationFilterMode>(HCILocationFilterMode::class.java)

/**
 * A filter of a location search (HCILocationFilter): its type, mode and value. Unset values are
 * not sent.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationFilter")
class LocationFilter(
    @Serializable(with = HciFilterTypeSerializer::class) val type: HciFilterType,
    @Serializable(with = HciFilterModeSerializer::class) var mode: HciFilterMode? = null,
    var value: String? = null
)

typealias OptionalLocation = LocationFilter
