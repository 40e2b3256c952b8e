/*
 * Carries a result on top of HCIServiceResult: an HCICommon block, HCIConnection entries in conL
 * and strings in techMsgL, each held by reference.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_GisRoute extends HCIServiceResult {


	@Element private HCICommon common;
	public HCICommon getCommon() { return common; }
	public void setCommon(HCICommon value) { this.common = value; }



	/**
	 * The setter stores the given list itself, not a copy, so later changes made by the caller
	 * show through getConL.
	 */
	@Element private List<HCIConnection> conL = new ArrayList<HCIConnection>();
	public List<HCIConnection> getConL() { return conL; }
	public void setConL(List<HCIConnection> value) { this.conL = value; }



	@Element private List<String> techMsgL = new ArrayList<String>();
	public List<String> getTechMsgL() { return techMsgL; }
	public void setTechMsgL(List<String> value) { this.techMsgL = value; }
}
