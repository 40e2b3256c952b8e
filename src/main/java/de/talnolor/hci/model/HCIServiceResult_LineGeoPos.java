/*
 * Data holder extending HCIServiceResult storing an HCICommon, a list of HCILine and a list of
 * strings behind plain accessors.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LineGeoPos extends HCIServiceResult {

	@Element
	private HCICommon common;

	@Element
	private List<HCILine> lineL = new ArrayList<>();
	@Element
	private List<String> techMsgL = new ArrayList<>();

	public HCICommon getCommon() {
		return common;
	}

	/**
	 * Returns the live list, so callers that add to it change this result directly.
	 */
	public List<HCILine> getLineL() {
		return lineL;
	}

	public List<String> getTechMsgL() {
		return techMsgL;
	}

	public void setCommon(HCICommon common) {
		this.common = common;
	}

	public void setLineL(List<HCILine> lineL) {
		this.lineL = lineL;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
