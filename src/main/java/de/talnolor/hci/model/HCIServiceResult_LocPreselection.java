/*
 * Data holder extending HCIServiceResult with an HCICommon, a list of HCIRoutingPreselection, a
 * single HCILocation and a string list. The two lists start empty; the two single objects start
 * null.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocPreselection extends HCIServiceResult {

	@Element
	private HCICommon common;

	@Element
	private List<HCIRoutingPreselection> preselectionL = new ArrayList<>();

	/**
	 * A single location next to the list; no code here ties it to the list entries.
	 */
	@Element
	private HCILocation refLoc;
	@Element
	private List<String> techMsgL = new ArrayList<>();

	public HCICommon getCommon() {
		return common;
	}

	public List<HCIRoutingPreselection> getPreselectionL() {
		return preselectionL;
	}

	public HCILocation getRefLoc() {
		return refLoc;
	}

	public List<String> getTechMsgL() {
		return techMsgL;
	}

	public void setCommon(HCICommon common) {
		this.common = common;
	}

	public void setPreselectionL(List<HCIRoutingPreselection> preselectionL) {
		this.preselectionL = preselectionL;
	}

	public void setRefLoc(HCILocation refLoc) {
		this.refLoc = refLoc;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
