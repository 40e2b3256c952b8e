package de.talnolor.hci.model;

import haf.bl0;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a location walk details request. The walk list starts empty.
 */
public class HCIServiceResult_LocWalkDetails extends HCIServiceResult {

	@bl0
	private HCICommon common;

	@bl0
	private List<HCILocationWalk> locWalkL = new ArrayList<>();
	@bl0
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

	public void setLocWalkL(List<HCILocationWalk> locWalkL) {
		this.locWalkL = locWalkL;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
