package de.talnolor.hci.model;

import haf.bl0;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a line search request that carries line groups next to the lines. Both lists start
 * empty.
 */
public class HCIServiceResult_LineSearch extends HCIServiceResult {

	@bl0
	private HCICommon common;

	/**
	 * Held separately from lineL, and the two lists are never cross-checked here.
	 */
	@bl0
	private List<HCILineGroup> lineGrpL = new ArrayList<>();
	@bl0
	private List<HCILine> lineL = new ArrayList<>();
	@bl0
	private List<String> techMsgL = new ArrayList<>();

	public HCICommon getCommon() {
		return common;
	}

	public List<HCILineGroup> getLineGrpL() {
		return lineGrpL;
	}

	public List<HCILine> getLineL() {
		return lineL;
	}

	public List<String> getTechMsgL() {
		return techMsgL;
	}

	public void setCommon(HCICommon common) {
		this.common = common;
	}

	public void setLineGrpL(List<HCILineGroup> lineGrpL) {
		this.lineGrpL = lineGrpL;
	}

	public void setLineL(List<HCILine> lineL) {
		this.lineL = lineL;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
