/*
 * Serializable structure-graph result whose common data, edge references and rectangle are kept in
 * serialized backing fields and exposed through DbVersionCheck delegates given the same four
 * version strings.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_StructGraph")
class HciStructGraphResult(
    @SerialName("common")
    internal var _common: CommonData? = null,
    @SerialName("edgeRefL")
    private var _edgeRefL: List<Int> = emptyList(),
    @SerialName("rect")
    internal var _rect: GeoRect2? = null,
    val techMsgL: List<String> = emptyList(),
) : HciResultBase() {
    // Accessors delegating to the serialized backing fields
    var common: CommonData? by DbVersionCheck.delegate(this::_common, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    /**
     * Unlike common and rect, edgeRefL uses delegateWithDefault with an empty list and is
     * non-nullable, while its backing field stays private.
     */
    var edgeRefL: List<Int> by DbVersionCheck.delegateWithDefault(emptyList(), this::_edgeRefL, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    var rect: GeoRect2? by DbVersionCheck.delegate(this::_rect, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
}
