/*
 * Carries a result on top of HCIServiceResult built around one HCIJourney rather than a list. It
 * also holds an HCICommon block, the fpB, fpE and planrtTS strings, HCIMessage entries in globMsgL
 * and strings in techMsgL.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyDetails extends HCIServiceResult {

	@Element private HCICommon common;
	public HCICommon getCommon() { return common; }
	public void setCommon(HCICommon value) { this.common = value; }

	/**
	 * fpB and fpE are stored as raw strings, with no parsing and no check that they form an
	 * ordered pair.
	 */
	@Element private String fpB;
	public String getFpB() { return fpB; }
	public void setFpB(String value) { this.fpB = value; }

	@Element private String fpE;
	public String getFpE() { return fpE; }
	public void setFpE(String value) { this.fpE = value; }

	@Element private List<HCIMessage> globMsgL = new ArrayList<HCIMessage>();
	public List<HCIMessage> getGlobMsgL() { return globMsgL; }
	public void setGlobMsgL(List<HCIMessage> value) { this.globMsgL = value; }



	/**
	 * Starts null, unlike the two lists in this class, so a fresh object has no journey to read.
	 */
	@Element private HCIJourney journey;
	public HCIJourney getJourney() { return journey; }
	public void setJourney(HCIJourney value) { this.journey = value; }



	@Element private String planrtTS;
	public String getPlanrtTS() { return planrtTS; }
	public void setPlanrtTS(String value) { this.planrtTS = value; }



	@Element private List<String> techMsgL = new ArrayList<String>();
	public List<String> getTechMsgL() { return techMsgL; }
	public void setTechMsgL(List<String> value) { this.techMsgL = value; }
}
