/*
 * Serializable tariff traveller profile whose enum fields use the HCI model enum serializers
 * registered for the whole file. Disabled type and ticket type are stored in private backing
 * fields under their wire names and exposed through DbVersionCheck delegates, each given its own
 * list of version strings. Age, reduction card and traveller type are read-only and default to
 * zero or null.
 */
@file:UseSerializers(TariffDisabledTypeSerializer::class, TariffTicketTypeSerializer::class, TariffTravellerTypeSerializer::class)

package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import de.talnolor.hci.model.HCITariffTravellerProfileDisabledType
import de.talnolor.hci.model.HCITariffTravellerTicketType
import de.talnolor.hci.model.HCITariffTravellerType

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffTravellerProfile")
class TravellerProfile {

    /**
     * Alter des Reisenden.
     */
    val age = 0

    @SerialName("disabledType")
    private var disabledTypeValue: HCITariffTravellerProfileDisabledType? = null

    val redtnCard = 0

    @SerialName("ticketType")
    private var ticketTypeValue: HCITariffTravellerTicketType? = null

    val type: HCITariffTravellerType? = null

    var disabledType by DbVersionCheck.delegate(::disabledTypeValue, "IR.1")
    var ticketType by DbVersionCheck.delegate(::ticketTypeValue, "RMV.5", "RMV.6", "RMV.7", "RMV.8", "RMV.9", "RMV.10", "RMV.11", "RMV.12")

}

object TariffDisabledTypeSerializer : HciModelEnumSerializer<HCITariffTravellerProfileDisabledType>(HCITariffTravellerProfileDisabledType::class.java)
object TariffTicketTypeSerializer : HciModelEnumSerializer<HCITariffTravellerTicketType>(HCITariffTravellerTicketType::class.java)
object TariffTravellerTypeSerializer : HciModelEnumSerializer<HCITariffTravellerType>(HCITariffTravellerType::class.java)
