/*
 * Holds one partial trip-search response read with kotlinx.serialization: outbound and return
 * connection lists, global messages, nullable strings, and tariff and status data. Each property
 * falls back to null, an empty list or 0 when its key is missing. Three wire fields live in
 * private backing properties. They are reached through public properties delegated to
 * DbVersionCheck, which receives a property reference and a list of interface version strings.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_PartialSearch")
internal class PartialSearchResult(
	val common: CommonData? = null,
	val outConGrpSettings: ConnectionScoreGroupSettings? = null,
	val outConL: List<ConnectionData> = emptyList(),
	val outGlobMsgL: List<HciInfoTextRef> = emptyList(),
	val resultStatus: TripSearchResultStatus? = null,
	val retConGrpSettings: ConnectionScoreGroupSettings? = null,
	val retConL: List<ConnectionData> = emptyList(),
	val retGlobMsgL: List<HciInfoTextRef> = emptyList(),
	@SerialName("sotCtxt")
	private var sotCtxtValue: RequestContext? = null,
	val techMsgL: List<String> = emptyList(),
	val trfRes: HciTariffInfo? = null,
	@SerialName("bfATS")
	private var bfATSValue: Int = 0,
	@SerialName("bfIOSTS")
	private var bfIOSTSValue: Int = 0,
	val fpB: String? = null,
	val fpE: String? = null,
	val outCtxScrB: String? = null,
	val outCtxScrF: String? = null,
	val planrtTS: String? = null,
	val retCtxScrB: String? = null,
	val retCtxScrF: String? = null,
) : HciResultBase() {

	// Access to these serialized values is limited to the listed interface versions
	var sotCtxt: RequestContext? by DbVersionCheck.delegate(
		this::sotCtxtValue,
		"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
		"DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
		"DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
		"DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
		"DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9",
		"DB.VD.10", "DB.VD.11"
	)

	/**
	 * Passes 0 as the default for this Int; its version list stops at DB.R22.08.a and lacks the
	 * DB.VD entries that sotCtxt lists.
	 */
	var bfATS: Int by DbVersionCheck.delegateWithDefault(
		0, this::bfATSValue,
		"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
		"DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
		"DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
		"DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
		"DB.R22.08.a"
	)

	/**
	 * Same default and version list as bfATS, but reads and writes bfIOSTSValue.
	 */
	var bfIOSTS: Int by DbVersionCheck.delegateWithDefault(
		0, this::bfIOSTSValue,
		"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
		"DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
		"DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
		"DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
		"DB.R22.08.a"
	)
}
