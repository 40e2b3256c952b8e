/*
 * Holds one decoded service result: outbound and return lists of ConnectionData with their
 * ConnectionScoreGroupSettings and HciInfoTextRef lists, plus common data, result status, tariff
 * info, technical messages and several optional strings. Every constructor parameter has a
 * default, so kotlinx.serialization can decode a payload that omits any field. Three values are
 * serialized under the names sotCtxt, bfATS and bfIOSTS into private backing vars. Callers read
 * them through public properties that DbVersionCheck delegates built with lists of version labels.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit SerialName fixes this type's serial identifier independently of the Kotlin class
 * name. kotlinx.serialization uses it wherever the type is named, such as a discriminator in
 * polymorphic encoding.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_Reconstruction")
class ServiceResult(
    val common: CommonData? = null,
    val outConGrpSettings: ConnectionScoreGroupSettings? = null,
    val outConL: List<ConnectionData> = emptyList(),
    val outGlobMsgL: List<HciInfoTextRef> = emptyList(),
    val resultStatus: ResultStatus? = null,
    val retConGrpSettings: ConnectionScoreGroupSettings? = null,
    val retConL: List<ConnectionData> = emptyList(),
    val retGlobMsgL: List<HciInfoTextRef> = emptyList(),
    @SerialName("sotCtxt") private var sotCtxtValue: RequestContext? = null,
    val techMsgL: List<String> = emptyList(),
    val trfRes: HciTariffInfo? = null,
    @SerialName("bfATS") private var bfATSValue: Int = 0,
    @SerialName("bfIOSTS") private var bfIOSTSValue: Int = 0,
    val fpB: String? = null,
    val fpE: String? = null,
    val outCtxScrB: String? = null,
    val outCtxScrF: String? = null,
    val planrtTS: String? = null,
    val retCtxScrB: String? = null,
    val retCtxScrF: String? = null
) : HciResultBase() {

    // Accessors delegating to the serialized backing values, registered for the listed versions
    var sotCtxt: RequestContext? by DbVersionCheck.delegate(this::sotCtxtValue, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
            "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a",
            "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
            "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
            "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6",
            "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    /**
     * Unlike sotCtxt, this property uses delegateWithDefault with 0, and its version list ends at
     * DB.R22.08.a with no DB.VD entries. The backing bfATSValue is also 0 when the payload lacks
     * bfATS.
     */
    var bfATS: Int by DbVersionCheck.delegateWithDefault(0, this::bfATSValue, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
            "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a",
            "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
            "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
            "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Mirrors bfATS, with the same default of 0 and the same version list, backed by bfIOSTSValue
     * serialized as bfIOSTS.
     */
    var bfIOSTS: Int by DbVersionCheck.delegateWithDefault(0, this::bfIOSTSValue, "DB.R15.04.a", "DB.R15.06.a",
            "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a",
            "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
            "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
            "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
}
