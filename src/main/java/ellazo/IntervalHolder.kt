/*
 * Request payload serialized under the HCIServiceRequest_JourneyStructGraphPos name: the
 * underscored constructor fields hold the wire values and keys, and the public properties read and
 * write them through DbVersionCheck delegates, each given the backing field and the version names
 * SMARTVMS.1 to SMARTVMS.4.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_JourneyStructGraphPos")
class IntervalHolder(
    @SerialName("input")
    internal var _input: HCIStructGraphInputReference? = null,
    @SerialName("jnyFltrL")
    private var _jnyFltrL: List<JourneyFilter> = emptyList(),
    @SerialName("intervalSize")
    private var _intervalSize: Int? = null,
    @SerialName("intervalStep")
    private var _intervalStep: Int? = null,
    @SerialName("trainPosMode")
    private var _trainPosMode: TrainPosMode = TrainPosMode.CALC_ONLY
) : HciServiceRequest() {
    var input: HCIStructGraphInputReference? by DbVersionCheck.delegate(this::_input, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    /**
     * Non-null properties use delegateWithDefault with the same default as their constructor
     * field, an empty list here and CALC_ONLY for trainPosMode.
     */
    var jnyFltrL: List<JourneyFilter> by DbVersionCheck.delegateWithDefault(emptyList(), this::_jnyFltrL, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    var intervalSize: Int? by DbVersionCheck.delegate(this::_intervalSize, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    var intervalStep: Int? by DbVersionCheck.delegate(this::_intervalStep, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    var trainPosMode: TrainPosMode by DbVersionCheck.delegateWithDefault(TrainPosMode.CALC_ONLY, this::_trainPosMode, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
}
