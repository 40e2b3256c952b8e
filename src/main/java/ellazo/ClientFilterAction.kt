package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, omitted filter lists become empty and an omitted condition mode becomes AND.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterAction")
class ClientFilterAction(

    @SerialName("chgFltrL")
    val changeFilters: List<ClientFilterActionChange> = emptyList(),
    @SerialName("condFltrL")
    val conditionFilters: List<ClientFilterActionCondition> = emptyList(),
    @SerialName("condMode")
    val conditionMode: ConditionMode = ConditionMode.AND

)

enum class ConditionMode {
    AND,
    OR
}

/** A filter condition of a client filter action (HCIClientFilterActionCondition); the app reads none of it. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterActionCondition")
class ClientFilterActionCondition
