/*
 * Data holder extending HCIServiceResult holding an HCICommon, a list of HCILocation and two
 * string lists, scrollCtxL and techMsgL, with plain accessors.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocSearch extends HCIServiceResult {

	@Element
	private HCICommon common;

	@Element
	private List<HCILocation> locL = new ArrayList<>();

	/**
	 * Starts as an empty list, so a caller can read its size without a null check unless
	 * setScrollCtxL stored null.
	 */
	@Element
	private List<String> scrollCtxL = new ArrayList<>();
	@Element
	private List<String> techMsgL = new ArrayList<>();

	public HCICommon getCommon() {
		return common;
	}

	public List<HCILocation> getLocL() {
		return locL;
	}

	public List<String> getScrollCtxL() {
		return scrollCtxL;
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

	public void setScrollCtxL(List<String> scrollCtxL) {
		this.scrollCtxL = scrollCtxL;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
