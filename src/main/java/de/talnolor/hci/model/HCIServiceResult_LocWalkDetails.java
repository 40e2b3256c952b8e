/*
 * Data holder extending HCIServiceResult with an HCICommon, a list of HCILocationWalk and a string
 * list, each behind a plain getter and setter.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocWalkDetails extends HCIServiceResult {

	@Element
	private HCICommon common;

	@Element
	private List<HCILocationWalk> locWalkL = new ArrayList<>();
	@Element
	private List<String> techMsgL = new ArrayList<>();

	public HCICommon getCommon() {
		return common;
	}

	public List<HCILocationWalk> getLocWalkL() {
		return locWalkL;
	}

	public List<String> getTechMsgL() {
		return techMsgL;
	}

	public void setCommon(HCICommon common) {
		this.common = common;
	}

	/**
	 * Takes the caller's list as is, so later changes the caller makes to it affect this result
	 * too.
	 */
	public void setLocWalkL(List<HCILocationWalk> locWalkL) {
		this.locWalkL = locWalkL;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
