package de.talnolor.data

import de.talnolor.data.TalnolorDataTypes.TicketingLibraryType
import ellazo.DateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Tariff product a ticket shop link sells, as the tariff definitions keep it: built from the
 * booking object of an EOS tariff (EosTicketFactory) or from a reconstruction key and path that the
 * ticket shop page hands over; TariffProductDataWrapper passes it on as TariffProductData.
 */
@Serializable
data class TariffProductDataModel(
    val requiredLibrary: TicketingLibraryType,
    val quantity: Int = 0,
    val productOwnerIdentifier: String? = null,
    val productIdentifier: String? = null,
    @Serializable(with = DateSerializer::class)
    val validityBegin: Date? = null,
    val tariffLevelIdentifier: String? = null,
    val comfortLevelIdentifier: String? = null,
    val customerTypeIdentifier: String? = null,
    val tariffZoneIdentifiers: List<String>? = null,
    val startLocation: TariffLocation? = null,
    val viaLocation: TariffLocation? = null,
    val destinationLocation: TariffLocation? = null,
    val price: Int = 0,
    val currency: String? = null,
    val isFlatFare: Boolean = false,
    val path: String? = null,
    val reconstructionKey: String? = null,
    val service: String? = null
)
