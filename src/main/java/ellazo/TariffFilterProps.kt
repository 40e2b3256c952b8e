package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the HCI model name; all lists default to empty and maxPers to null, which
 * leaves the count unset.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffFilterProps")
class TariffFilterProps @JvmOverloads constructor(
        val cardL: List<TariffCard> = emptyList<TariffCard>(),
        val classL: List<TariffClass> = emptyList<TariffClass>(),
        val typePersL: List<TariffPersonType> = emptyList<TariffPersonType>(),
        val usageL: List<TariffUsage> = emptyList<TariffUsage>(),
        val maxPers: Int? = null,
)

/**
 * The tariff cards, classes and traveller kinds that a fare's filter lists (the model's tariff card,
 * class and person type), kept as the server's text.
 */
typealias TariffCard = String
typealias TariffClass = String
typealias TariffPersonType = String
