/*
 * Carries a result on top of HCIServiceResult: an HCICommon block, three lists of Integer values
 * (edgeRefL, msgRefL and regionRefL), a lastUpd string and strings in techMsgL. Its fields match
 * HCIServiceResult_HimGeoPos one for one, including the @Extensions marker on lastUpd.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_HimDetails extends HCIServiceResult {


	@Element private HCICommon common;
	public HCICommon getCommon() { return common; }
	public void setCommon(HCICommon value) { this.common = value; }



	@Element private List<Integer> edgeRefL = new ArrayList<Integer>();
	public List<Integer> getEdgeRefL() { return edgeRefL; }
	public void setEdgeRefL(List<Integer> value) { this.edgeRefL = value; }



	@Element @Extensions("DBNETZZUGRADAR.2") private String lastUpd;
	public String getLastUpd() { return lastUpd; }
	public void setLastUpd(String value) { this.lastUpd = value; }



	@Element private List<Integer> msgRefL = new ArrayList<Integer>();
	public List<Integer> getMsgRefL() { return msgRefL; }
	public void setMsgRefL(List<Integer> value) { this.msgRefL = value; }



	@Element private List<Integer> regionRefL = new ArrayList<Integer>();
	public List<Integer> getRegionRefL() { return regionRefL; }
	public void setRegionRefL(List<Integer> value) { this.regionRefL = value; }



	@Element private List<String> techMsgL = new ArrayList<String>();
	public List<String> getTechMsgL() { return techMsgL; }
	public void setTechMsgL(List<String> value) { this.techMsgL = value; }

}
