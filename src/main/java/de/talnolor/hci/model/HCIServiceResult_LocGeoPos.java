/*
 * Data holder extending HCIServiceResult holding an HCICommon, a list of HCILocation and a list of
 * strings, each with a plain getter and setter.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocGeoPos extends HCIServiceResult {

	@Element
	private HCICommon common;

	@Element
	private List<HCILocation> locL = new ArrayList<>();
	@Element
	private List<String> techMsgL = new ArrayList<>();

	public HCICommon getCommon() {
		return common;
	}

	/**
	 * Empty on a new instance, not null, unless setLocL stored null.
	 */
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
