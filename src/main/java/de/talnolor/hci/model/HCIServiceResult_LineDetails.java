/*
 * Data holder extending HCIServiceResult with an HCICommon, a single HCILine and a list of
 * strings, each behind a plain getter and setter.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LineDetails extends HCIServiceResult {

	@Element
	private HCICommon common;

	/**
	 * A single object rather than a list, null until setLine is called.
	 */
	@Element
	private HCILine line;
	@Element
	private List<String> techMsgL = new ArrayList<>();

	public HCICommon getCommon() {
		return common;
	}

	public HCILine getLine() {
		return line;
	}

	public List<String> getTechMsgL() {
		return techMsgL;
	}

	public void setCommon(HCICommon common) {
		this.common = common;
	}

	public void setLine(HCILine line) {
		this.line = line;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
