/*
 * Lists journey filter types, serialized under the HCIJourneyFilterType serial name. Each
 * constant's code equals its name, and toString returns that code.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("unused")
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyFilterType")
enum class JourneyFilterType(val code: String) {
	ADM("ADM"),
	ATTRF("ATTRF"),
	ATTRJ("ATTRJ"),
	ATTRL("ATTRL"),
	BC("BC"),
	BC_LARGEGROUPS("BC_LARGEGROUPS"),
	BC_SINGLEBIKES("BC_SINGLEBIKES"),
	BC_SMALLGROUPS("BC_SMALLGROUPS"),
	CAT("CAT"),
	CAT_FLAG("CAT_FLAG"),
	COUCH("COUCH"),
	CTX_RECON("CTX_RECON"),
	CTX_RECON_JNY("CTX_RECON_JNY"),
	DFLG("DFLG"),
	DID("DID"),
	DIR("DIR"),
	DIRECT("DIRECT"),
	FIDO("FIDO"),
	FIDSOURCE("FIDSOURCE"),
	GISPROD("GISPROD"),
	GROUP("GROUP"),
	INFOTEXTS("INFOTEXTS"),
	JID("JID"),
	LID("LID"),
	LINE("LINE"),
	LINEID("LINEID"),
	META("META"),
	NAME("NAME"),
	NUM("NUM"),
	OP("OP"),
	PARAM("PARAM"),
	PID("PID"),
	PROD("PROD"),
	ROUTE("ROUTE"),
	SLEEP("SLEEP"),
	STATIONS("STATIONS"),
	UIC("UIC");

	override fun toString(): String {
		return code
	}

	companion object {
		/**
		 * Searches all constants by code. An unknown value throws IllegalArgumentException with
		 * the message "Illegal value: " followed by the value.
		 */
		fun fromCode(value: String) = requireNotNull(values().find { it.code == value }) { "Illegal value: $value" }
	}
}
