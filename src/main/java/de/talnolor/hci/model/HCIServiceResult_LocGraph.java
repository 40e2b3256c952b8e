/*
 * Data holder extending HCIServiceResult with an HCICommon and five lists: HCILine objects, two
 * lists of Integer, HCIProductGraph objects and strings. Each list starts as an empty ArrayList,
 * and each field has a getter returning the stored reference and a setter replacing it.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocGraph extends HCIServiceResult {

	@Element
	private HCICommon common;

	@Element
	private List<HCILine> lineL = new ArrayList<>();
	/**
	 * Elements are boxed Integers, so an entry can be null, and unboxing such an entry throws
	 * NullPointerException.
	 */
	@Element
	private List<Integer> locStartEndRefL = new ArrayList<>();
	@Element
	private List<Integer> locStopRefL = new ArrayList<>();
	@Element
	private List<HCIProductGraph> prodGraphL = new ArrayList<>();
	@Element
	private List<String> techMsgL = new ArrayList<>();

	public HCICommon getCommon() {
		return common;
	}

	public List<HCILine> getLineL() {
		return lineL;
	}

	/**
	 * Returns the live list; changes made through it show up in this result.
	 */
	public List<Integer> getLocStartEndRefL() {
		return locStartEndRefL;
	}

	public List<Integer> getLocStopRefL() {
		return locStopRefL;
	}

	public List<HCIProductGraph> getProdGraphL() {
		return prodGraphL;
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

	public void setLocStartEndRefL(List<Integer> locStartEndRefL) {
		this.locStartEndRefL = locStartEndRefL;
	}

	public void setLocStopRefL(List<Integer> locStopRefL) {
		this.locStopRefL = locStopRefL;
	}

	public void setProdGraphL(List<HCIProductGraph> prodGraphL) {
		this.prodGraphL = prodGraphL;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
