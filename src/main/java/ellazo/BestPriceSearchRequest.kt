/*
 * Describes a best price search request as one serializable value, tagged with the SerialName
 * discriminator above as a subtype of HciServiceRequest. Nearly all options are read-only
 * constructor properties whose defaults apply when a caller leaves them out. Eleven options are
 * held instead in internal mutable underscore fields, each with its own wire name. Each has a
 * delegated internal property declared in the class body, which hands the delegate a reference to
 * its field plus a fixed list of version strings. Delegated properties have no backing field, so
 * kotlinx.serialization encodes only the underscore fields; reads and writes through an accessor
 * still reach those same fields.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** HCI service request for the best price search. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_BestPriceSearch")
class BestPriceSearchRequest constructor(

    val antiViaLocL: List<AntiViaLocation> = emptyList(),

    val arrLocL: List<HciLocationData> = emptyList(),

    val backPreselectionL: List<HciRoutingPreselection> = emptyList(),

    val blockedEdgeL: List<BlockedEdge> = emptyList(),

    val depLocL: List<HciLocationData> = emptyList(),

    /** optional default null */
    val ecoParams: EcoParams? = null,

    val frontPreselectionL: List<HciRoutingPreselection> = emptyList(),

    val gisFltrL: List<GisFilter> = emptyList(),

    val gisLocL: List<GisLocation> = emptyList(),

    val gisPrefLocL: List<GisPreferredLocation> = emptyList(),

    val jnyFltrL: List<JourneyFilter> = emptyList(),

    val outReconL: List<ReconLeg> = emptyList(),

    val prefLocL: List<HciLocationData> = emptyList(),

    val retReconL: List<ReconLeg> = emptyList(),

    /** optional default null */
    val searchContext: ReconLeg? = null,

    /** optional default null */
    val trfReq: TariffRequest? = null,

    val viaLocL: List<ViaLocation2> = emptyList(),

    /** optional default true */
    val allowEquiTypeF: Boolean = true,

    @SerialName("bfAndroidEnd")
    internal var _bfAndroidEnd: String? = null,

    @SerialName("bfAndroidStart")
    internal var _bfAndroidStart: String? = null,

    @SerialName("bfIOSEnd")
    internal var _bfIOSEnd: String? = null,

    @SerialName("bfIOSStart")
    internal var _bfIOSStart: String? = null,

    /** optional default 10 */
    val cFGZ: Int = 10,

    /** optional default 10 */
    val cFLZ: Int = 10,

    @SerialName("cMZE")
    internal var _cMZE: Int = 720,

    /** optional default 5 */
    val cNRA: Int = 5,

    /** optional default 5 */
    val cNUH: Int = 5,

    /** optional default 5 */
    val cNUMH: Int = 5,

    /** optional default 5 */
    val cNVOR: Int = 5,

    /** optional default 15 */
    val cOFFERR: Int = 15,

    /** optional default 10 */
    val cRFRA: Int = 10,

    @SerialName("cTFS")
    internal var _cTFS: Int = 0,

    /** optional default 10 */
    val cVLKURZ: Int = 10,

    /** optional default 120 */
    val cVLMITTEL: Int = 120,

    /** optional default ChgTimeProfile.STD */
    val chgTimeProfile: ChgTimeProfile = ChgTimeProfile.STD,

    /** optional; null */
    val ctxScr: String? = null,

    /** optional default false */
    val disableDurOpt: Boolean = false,

    /** optional default false */
    val economic: Boolean = false,

    @SerialName("einfachRaus")
    internal var _einfachRaus: Boolean = false,

    /** optional default 0 */
    val extChgTime: Int = 0,

    /** optional default null */
    val freq: Int? = null,

    /** optional default false */
    val getAltCoordinates: Boolean = false,

    /** optional default false */
    val getAnnotations: Boolean = false,

    /** optional default false */
    val getEco: Boolean = false,

    /** optional default false */
    val getEcoCmp: Boolean = false,

    /** optional default false */
    val getIST: Boolean = false,

    /** optional default false */
    val getIV: Boolean = false,

    /** optional default false */
    val getJourneyBounds: Boolean = false,

    /** optional default false */
    val getLastPass: Boolean = false,

    /** optional default true */
    val getPT: Boolean = true,

    /** optional default false */
    val getPasslist: Boolean = false,

    /** optional default false */
    val getPolyline: Boolean = false,

    /** optional default false */
    val getSimpleTrainComposition: Boolean = false,

    /** optional default true */
    val getTariff: Boolean = true,

    /** optional default true */
    val getTrafficMsg: Boolean = true,

    /** optional default false */
    val getTrainComposition: Boolean = false,

    /** optional default false */
    val indoor: Boolean = false,

    /** optional default false */
    val liveSearch: Boolean = false,

    /** optional default 1000 */
    val maxChg: Int = 1000,

    /** optional default -1 */
    val maxChgTime: Int = -1,

    /** optional default -1 */
    val minChgTime: Int = -1,

    /** optional default 0 */
    val numB: Int = 0,

    /** optional default 3 */
    val numF: Int = 3,

    val outDate: String? = null,

    /** optional default true */
    val outFrwd: Boolean = true,

    /** optional default 0 */
    @SerialName("outPeriod")
    internal var _outPeriod: Int = 0,

    val outTime: String? = null,

    /** optional default 0 */
    val period: Int = 0,

    /** optional default false */
    val periodCombine: Boolean = false,

    @SerialName("periodCombineDep")
    internal var _periodCombineDep: Boolean = false,

    /** optional default false */
    val periodCombineProducts: Boolean = false,

    /** optional default -1 */
    val periodMaxCons: Int = -1,

    /** optional default false */
    val polySplitting: Boolean = false,

    /** optional; null */
    val program: String? = null,

    /** optional default PtSearchMode.STD */
    val pt: PtSearchMode = PtSearchMode.STD,

    val retDate: String? = null,

    /** optional default true */
    val retFrwd: Boolean = true,

    /** optional default 0 */
    @SerialName("retPeriod")
    internal var _retPeriod: Int = 0,

    val retTime: String? = null,

    /** optional default null */
    @SerialName("rmvDistributionChannel")
    internal var _distributionChannel: String? = null,

    /** optional default -1 */
    val supplChgTime: Int = -1,

    /** optional default false */
    val ushrp: Boolean = false,

    /** optional default false */
    val withICTAlternatives: Boolean = false

) : HciServiceRequest() {

    // Accessors over the serialized values above, bound to the listed versions
    internal var bfAndroidEnd: String? by DbVersionCheck.delegate(
        this::_bfAndroidEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
        "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a"
    )
    // Takes the same list of version strings as bfAndroidEnd. The four bf accessors share one
    // list, so editing one list lets them diverge. It uses delegate, not delegateWithDefault,
    // because the field is a nullable String that starts as null and needs no separate default.
    internal var bfAndroidStart: String? by DbVersionCheck.delegate(
        this::_bfAndroidStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
        "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a"
    )
    // The iOS counterpart to the Android end accessor. It has the same version list and reaches
    // the _bfIOSEnd field, which is written under the wire name bfIOSEnd.
    internal var bfIOSEnd: String? by DbVersionCheck.delegate(
        this::_bfIOSEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
        "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a"
    )
    // Last of the four bf accessors, with the same list again. Setting it changes _bfIOSStart
    // directly, so the change appears in the next encoding of this request.
    internal var bfIOSStart: String? by DbVersionCheck.delegate(
        this::_bfIOSStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
        "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a"
    )
    // The 720 passed to delegateWithDefault equals the constructor default of _cMZE. A request
    // built without cMZE therefore holds the same value the delegate is given as its default.
    // Changing one number without the other makes the two defaults disagree.
    internal var cMZE: Int by DbVersionCheck.delegateWithDefault(
        720, this::_cMZE, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
        "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a"
    )
    // The default of 0 here matches the constructor default of _cTFS, in the same way as the 720
    // of cMZE. The version list is the same one used by the bf and cMZE accessors.
    internal var cTFS: Int by DbVersionCheck.delegateWithDefault(
        0, this::_cTFS, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
        "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a"
    )
    // Uses a separate list of thirteen version strings, numbered 2 through 14 with the same
    // prefix. The default false matches the constructor default of _einfachRaus, so a request
    // built without this option carries false on both paths.
    internal var einfachRaus: Boolean by DbVersionCheck.delegateWithDefault(
        false, this::_einfachRaus, "OEBB.2", "OEBB.3", "OEBB.4", "OEBB.5", "OEBB.6", "OEBB.7", "OEBB.8", "OEBB.9",
        "OEBB.10", "OEBB.11", "OEBB.12", "OEBB.13", "OEBB.14"
    )
    // Bound to one version string, the same one retPeriod uses, so the outbound and return period
    // accessors cover the same version. The default 0 matches _outPeriod. The public period option
    // is a separate field and does not pass through this accessor.
    internal var outPeriod: Int by DbVersionCheck.delegateWithDefault(0, this::_outPeriod, "IR.1")
    // Bound to a single version string that no other accessor here uses. The default false matches
    // the constructor default of _periodCombineDep. The public flags periodCombine and
    // periodCombineProducts are ordinary properties and are not routed through any delegate.
    internal var periodCombineDep: Boolean by DbVersionCheck.delegateWithDefault(false, this::_periodCombineDep, "SBB.ZPS.1")
    // Mirrors outPeriod for the return direction, with the same version string and the same
    // default of 0. Keep it in step with outPeriod when either one changes.
    internal var retPeriod: Int by DbVersionCheck.delegateWithDefault(0, this::_retPeriod, "IR.1")
    // The Kotlin name of this accessor matches the wire name rmvDistributionChannel, while its
    // backing field is named _distributionChannel. Renaming the field therefore changes neither
    // this accessor nor the encoded key, which the field's SerialName sets. It is bound to three
    // version strings and has no default, since the nullable field starts as null.
    internal var rmvDistributionChannel: String? by DbVersionCheck.delegate(
        this::_distributionChannel, "RMV.10", "RMV.11", "RMV.12"
    )
}
