/*
 * Carries a result on top of HCIServiceResult: an HCICommon block, two lists of Integer values,
 * HCIProductGraph entries in prodGraphL and strings in techMsgL.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyGraph extends HCIServiceResult {


	@Element private HCICommon common;
	public HCICommon getCommon() { return common; }
	public void setCommon(HCICommon value) { this.common = value; }



	/**
	 * locStartEndRefL and locStopRefL are separate lists. Nothing here keeps them disjoint, sorted
	 * or free of duplicates, so they hold exactly what was added or set.
	 */
	@Element private List<Integer> locStartEndRefL = new ArrayList<Integer>();
	public List<Integer> getLocStartEndRefL() { return locStartEndRefL; }
	public void setLocStartEndRefL(List<Integer> value) { this.locStartEndRefL = value; }



	@Element private List<Integer> locStopRefL = new ArrayList<Integer>();
	public List<Integer> getLocStopRefL() { return locStopRefL; }
	public void setLocStopRefL(List<Integer> value) { this.locStopRefL = value; }



	@Element private List<HCIProductGraph> prodGraphL = new ArrayList<HCIProductGraph>();
	public List<HCIProductGraph> getProdGraphL() { return prodGraphL; }
	public void setProdGraphL(List<HCIProductGraph> value) { this.prodGraphL = value; }



	@Element private List<String> techMsgL = new ArrayList<String>();
	public List<String> getTechMsgL() { return techMsgL; }
	public void setTechMsgL(List<String> value) { this.techMsgL = value; }
}
