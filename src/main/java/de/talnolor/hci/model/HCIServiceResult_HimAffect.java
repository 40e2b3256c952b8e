/*
 * Carries a result on top of HCIServiceResult holding Integer values in affLocRefL, an HCICommon
 * block and strings in techMsgL.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_HimAffect extends HCIServiceResult {


	/**
	 * The elements are boxed Integer values, so a null entry is possible, and unboxing one would
	 * throw NullPointerException.
	 */
	@Element private List<Integer> affLocRefL = new ArrayList<Integer>();
	public List<Integer> getAffLocRefL() { return affLocRefL; }
	public void setAffLocRefL(List<Integer> value) { this.affLocRefL = value; }



	@Element private HCICommon common;
	public HCICommon getCommon() { return common; }
	public void setCommon(HCICommon value) { this.common = value; }



	@Element private List<String> techMsgL = new ArrayList<String>();
	public List<String> getTechMsgL() { return techMsgL; }
	public void setTechMsgL(List<String> value) { this.techMsgL = value; }
}
