package de.talnolor.data

import kotlinx.serialization.Serializable

/** A ticket of a fare as the app keeps it; its filter values are keyed by filter kind. */
@Serializable
class TariffTicket(
    val iconUrl: String? = null,
    val name: String? = null,
    val deeplinkUrl: String? = null,
    val section: TariffSection? = null,
    val externalContentObject: ExternalContentObject? = null,
    val description: String? = null,
    val icon: String? = null,
    val hasInitialSelection: Boolean = false,
    val filterProperties: Map<String, List<String>?>? = null,
    val price: TariffPrice? = null,
    val details: String? = null,
    val buttonText: String? = null,
    val showInOverview: Boolean = true,
)
