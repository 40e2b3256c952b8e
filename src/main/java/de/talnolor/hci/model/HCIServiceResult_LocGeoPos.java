package de.talnolor.hci.model;

import haf.bl0;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a location geo position request. Lists start empty, and the setters store the argument
 * as given.
 */
public class HCIServiceResult_LocGeoPos extends HCIServiceResult {

	@bl0
	private HCICommon common;

	/**
	 * Empty by default. The setter keeps the caller's list instance.
	 */
	@bl0
	private List<HCILocation> locL = new ArrayList<>();
	@bl0
	private List<String> techMsgL = new ArrayList<>();

	public HCICommon getCommon() {
		return common;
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

	public void setLocL(List<HCILocation> locL) {
		this.locL = locL;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
