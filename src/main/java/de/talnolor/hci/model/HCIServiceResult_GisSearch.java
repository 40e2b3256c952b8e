/*
 * Carries a result on top of HCIServiceResult made of HCIRoutingPreselection entries, one
 * HCILocation in refLoc and strings in techMsgL; unlike its neighbours in this package it has no
 * HCICommon field.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_GisSearch extends HCIServiceResult {


	@Element private List<HCIRoutingPreselection> preselectionL = new ArrayList<HCIRoutingPreselection>();
	public List<HCIRoutingPreselection> getPreselectionL() { return preselectionL; }
	public void setPreselectionL(List<HCIRoutingPreselection> value) { this.preselectionL = value; }



	/**
	 * Starts null: unlike the two lists it has no initial value, so readers must check it before
	 * use.
	 */
	@Element private HCILocation refLoc;
	public HCILocation getRefLoc() { return refLoc; }
	public void setRefLoc(HCILocation value) { this.refLoc = value; }



	@Element private List<String> techMsgL = new ArrayList<String>();
	public List<String> getTechMsgL() { return techMsgL; }
	public void setTechMsgL(List<String> value) { this.techMsgL = value; }
}
