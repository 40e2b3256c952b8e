/*
 * Holds a decoded best-price search result: outbound and return connection lists with their
 * score-group settings, day segments and messages, plus tariff data, result status and several
 * scalar state and context values. Seven constructor fields carry a leading underscore and take
 * the plain wire key through @SerialName, and a public property of the plain name forwards reads
 * and writes to each one. The init block hands a reference to each of those seven fields, with a
 * list of version labels, to DbVersionCheck, and six of those calls also pass a default value.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A result object for a best price search.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_BestPriceSearch")
class BestPriceSearchResult(
  @JvmField
  val common: CommonData? = null,
  @JvmField
  val outConGrpSettings: ConnectionScoreGroupSettings? = null,
  @JvmField
  val outConL: List<ConnectionData> = emptyList(),
  @JvmField
  @SerialName("outDaySegL")
  var _outDaySegL: List<DaySegment> = emptyList(),
  @JvmField
  val outGlobMsgL: List<HciInfoTextRef> = emptyList(),
  @JvmField
  val resultStatus: ResultStatus? = null,
  @JvmField
  val retConGrpSettings: ConnectionScoreGroupSettings? = null,
  @JvmField
  val retConL: List<ConnectionData> = emptyList(),
  @JvmField
  @SerialName("retDaySegL")
  var _retDaySegL: List<DaySegment> = emptyList(),
  @JvmField
  val retGlobMsgL: List<HciInfoTextRef> = emptyList(),
  @JvmField
  @SerialName("sotCtxt")
  var _sotCtxt: RequestContext? = null,
  @JvmField
  val techMsgL: List<String> = emptyList(),
  @JvmField
  val trfRes: HciTariffInfo? = null,
  @JvmField
  @SerialName("bfATS")
  var _bfATS: Int = 0,
  @JvmField
  @SerialName("bfIOSTS")
  var _bfIOSTS: Int = 0,
  @JvmField
  val fpB: String? = null,
  @JvmField
  val fpE: String? = null,
  @JvmField
  val outCtxScrB: String? = null,
  @JvmField
  val outCtxScrF: String? = null,
  @JvmField
  @SerialName("outTbpState")
  var _outTbpState: Int = 0,
  @JvmField
  val planrtTS: String? = null,
  @JvmField
  val retCtxScrB: String? = null,
  @JvmField
  val retCtxScrF: String? = null,
  @JvmField
  @SerialName("retTbpState")
  var _retTbpState: Int = 0

) : HciResultBase() {

  // Delegating to the property reference means no second copy exists: setting outDaySegL writes
  // _outDaySegL, which is the field the outDaySegL key is decoded into.
  var outDaySegL: List<DaySegment> by this::_outDaySegL

  // Same forwarding pattern as outDaySegL, onto _retDaySegL.
  var retDaySegL: List<DaySegment> by this::_retDaySegL

  // Nullable, so null stays the value when the key is absent, since the constructor default is
  // null.
  var sotCtxt: RequestContext? by this::_sotCtxt

  // Forwards to _bfATS, whose constructor default of 0 matches the default passed for it in init.
  var bfATS: Int by this::_bfATS

  var bfIOSTS: Int by this::_bfIOSTS

  var outTbpState: Int by this::_outTbpState

  var retTbpState: Int by this::_retTbpState

  // Each call below gets a reference to a backing field rather than its current value, so the
  // public accessors and DbVersionCheck refer to the same storage.
  init {
    // Version-dependent properties and the DB versions they apply to
    DbVersionCheck.delegateWithDefault(emptyList<DaySegment>(), this::_outDaySegL,
      "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
      "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // Same ten labels as _outDaySegL, from DB.R20.08.a through DB.R22.08.a.
    DbVersionCheck.delegateWithDefault(emptyList<DaySegment>(), this::_retDaySegL,
      "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
      "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // The only registration without a default; its list is the bfATS list plus DB.VD.2 through
    // DB.VD.11.
    DbVersionCheck.delegate(this::_sotCtxt,
      "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
      "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a",
      "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
      "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a",
      "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10",
      "DB.VD.11")
    // The default passed here equals the constructor default of 0.
    DbVersionCheck.delegateWithDefault(0, this::_bfATS,
      "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
      "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
      "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
      "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
      "DB.R22.08.a")
    // Identical labels and default to _bfATS.
    DbVersionCheck.delegateWithDefault(0, this::_bfIOSTS,
      "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
      "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
      "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
      "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
      "DB.R22.08.a")
    // Nine labels starting at DB.R20.08.b, so it leaves out DB.R20.08.a, which the day-segment
    // lists include.
    DbVersionCheck.delegateWithDefault(0, this::_outTbpState,
      "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
      "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // Mirrors _outTbpState for the return direction, with the same nine labels and default.
    DbVersionCheck.delegateWithDefault(0, this::_retTbpState,
      "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
      "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
  }
}
