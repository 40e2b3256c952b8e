/*
 * Data holder extending HCIServiceResult with an HCICommon, one HCILocationMatch and a string
 * list, reachable only through plain getters and setters.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocMatch extends HCIServiceResult {

	@Element
	private HCICommon common;

	/**
	 * A single object with no initializer, so it is null until setMatch is called.
	 */
	@Element
	private HCILocationMatch match;
	@Element
	private List<String> techMsgL = new ArrayList<>();

	public HCICommon getCommon() {
		return common;
	}

	public HCILocationMatch getMatch() {
		return match;
	}

	public List<String> getTechMsgL() {
		return techMsgL;
	}

	public void setCommon(HCICommon common) {
		this.common = common;
	}

	public void setMatch(HCILocationMatch match) {
		this.match = match;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
