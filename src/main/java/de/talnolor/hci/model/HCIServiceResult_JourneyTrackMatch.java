/*
 * Plain data holder extending HCIServiceResult that carries one HCICommon object and three lists,
 * with a getter and setter for each field and no other logic. Each list field starts as an empty
 * ArrayList, so a fresh instance returns empty lists from its getters.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyTrackMatch extends HCIServiceResult {

	/**
	 * No initializer, so this stays null until setCommon is called.
	 */
	@Element
	private HCICommon common;

	@Element
	private List<HCINamedValue> diagnostics = new ArrayList<>();
	@Element
	private List<HCIJourneyTrackMatchResult> matchResults = new ArrayList<>();
	@Element
	private List<String> techMsgL = new ArrayList<>();

	public HCICommon getCommon() {
		return common;
	}

	public List<HCINamedValue> getDiagnostics() {
		return diagnostics;
	}

	public List<HCIJourneyTrackMatchResult> getMatchResults() {
		return matchResults;
	}

	public List<String> getTechMsgL() {
		return techMsgL;
	}

	public void setCommon(HCICommon common) {
		this.common = common;
	}

	public void setDiagnostics(List<HCINamedValue> diagnostics) {
		this.diagnostics = diagnostics;
	}

	public void setMatchResults(List<HCIJourneyTrackMatchResult> matchResults) {
		this.matchResults = matchResults;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
