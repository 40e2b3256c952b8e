/*
 * Data holder extending HCIServiceResult that pairs a list of HCILineGroup with a list of HCILine,
 * alongside an HCICommon and a string list. Every list starts as an empty ArrayList and every
 * accessor only reads or writes its field.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LineSearch extends HCIServiceResult {

	@Element
	private HCICommon common;

	/**
	 * Kept separate from lineL; nothing here links groups to lines.
	 */
	@Element
	private List<HCILineGroup> lineGrpL = new ArrayList<>();
	@Element
	private List<HCILine> lineL = new ArrayList<>();
	@Element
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
