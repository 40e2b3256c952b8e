/*
 * Data holder extending HCIServiceResult with two location lists, one of HCIEventLocation and one
 * of HCILocation, plus an HCICommon and a string list. The lists start empty and the class adds no
 * logic beyond getters and setters.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocDetails extends HCIServiceResult {

	@Element
	private HCICommon common;

	@Element
	private List<HCIEventLocation> evtLocL = new ArrayList<>();
	@Element
	private List<HCILocation> locL = new ArrayList<>();
	@Element
	private List<String> techMsgL = new ArrayList<>();

	public HCICommon getCommon() {
		return common;
	}

	public List<HCIEventLocation> getEvtLocL() {
		return evtLocL;
	}

	public List<HCILocation> getLocL() {
		return locL;
	}

	public List<String> getTechMsgL() {
		return techMsgL;
	}

	public void setCommon(HCICommon common) {
		this.common = common;
	}

	/**
	 * Stores the given list itself, not a copy.
	 */
	public void setEvtLocL(List<HCIEventLocation> evtLocL) {
		this.evtLocL = evtLocL;
	}

	public void setLocL(List<HCILocation> locL) {
		this.locL = locL;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
