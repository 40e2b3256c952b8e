/*
 * Carries a result on top of HCIServiceResult: an HCICommon block, HCIGraphMatch entries in
 * graphMatchL and strings in techMsgL.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_GraphGeoPos extends HCIServiceResult {


	@Element private HCICommon common;
	public HCICommon getCommon() { return common; }
	public void setCommon(HCICommon value) { this.common = value; }



	/**
	 * Starts as an empty list; getGraphMatchL hands out this live list, so adding to what it
	 * returns changes the result itself.
	 */
	@Element private List<HCIGraphMatch> graphMatchL = new ArrayList<HCIGraphMatch>();
	public List<HCIGraphMatch> getGraphMatchL() { return graphMatchL; }
	public void setGraphMatchL(List<HCIGraphMatch> value) { this.graphMatchL = value; }



	@Element private List<String> techMsgL = new ArrayList<String>();
	public List<String> getTechMsgL() { return techMsgL; }
	public void setTechMsgL(List<String> value) { this.techMsgL = value; }


}
