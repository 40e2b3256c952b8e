package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A journey filter of an HCI request (HCIJourneyFilter): which journeys a search keeps (INC), drops
 * (EXC) or matches by bit mask (BIT), by the value of one attribute (type). Unset, the mode is UNDEF
 * and the location index -1; values at their defaults are not sent.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyFilter")
class JourneyFilter @JvmOverloads constructor(
    val type: JourneyFilterType,
    var mode: FilterMode = FilterMode.UNDEF,
    var value: String? = null,
    var meta: String? = null,
    @SerialName("locIdx") var locIndex: Int = -1
) {
    @JvmName("applyMode")
    fun setMode(mode: FilterMode) {
        this.mode = mode
    }

    @JvmName("applyValue")
    fun setValue(value: String?) {
        this.value = value
    }

    @JvmName("applyMeta")
    fun setMeta(meta: String?) {
        this.meta = meta
    }

    object Serializer : KSerializer<JourneyFilter> by JourneyFilter.serializer()
}
