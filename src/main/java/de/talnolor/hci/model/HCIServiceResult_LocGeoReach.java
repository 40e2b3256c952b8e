/*
 * Data holder extending HCIServiceResult with an HCICommon, a boxed Integer, a list of HCIReachPos
 * and a string list, all behind plain accessors.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocGeoReach extends HCIServiceResult {

	@Element
	private HCICommon common;

	/**
	 * Boxed and uninitialised, so it is null until set; unboxing it into an int before setMapLayX
	 * is called throws NullPointerException.
	 */
	@Element
	private Integer mapLayX;

	@Element
	private List<HCIReachPos> posL = new ArrayList<>();
	@Element
	private List<String> techMsgL = new ArrayList<>();

	public HCICommon getCommon() {
		return common;
	}

	public Integer getMapLayX() {
		return mapLayX;
	}

	public List<HCIReachPos> getPosL() {
		return posL;
	}

	public List<String> getTechMsgL() {
		return techMsgL;
	}

	public void setCommon(HCICommon common) {
		this.common = common;
	}

	public void setMapLayX(Integer mapLayX) {
		this.mapLayX = mapLayX;
	}

	public void setPosL(List<HCIReachPos> posL) {
		this.posL = posL;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
