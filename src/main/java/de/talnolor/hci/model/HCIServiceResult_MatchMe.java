/*
 * Data holder extending HCIServiceResult with an HCICommon, three String fields, a list of
 * HCIJourney and a string list, each with a plain getter and setter. The String fields are stored
 * as given, with no parsing or format check.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_MatchMe extends HCIServiceResult {

	@Element
	private HCICommon common;

	/**
	 * fpB, fpE and planrtTS have no initializer and are null until their setters are called.
	 */
	@Element
	private String fpB;

	@Element
	private String fpE;

	@Element
	private String planrtTS;

	@Element
	private List<HCIJourney> jnyL = new ArrayList<>();
	@Element
	private List<String> techMsgL = new ArrayList<>();

	public HCICommon getCommon() {
		return common;
	}

	public String getFpB() {
		return fpB;
	}

	public String getFpE() {
		return fpE;
	}

	public List<HCIJourney> getJnyL() {
		return jnyL;
	}

	public String getPlanrtTS() {
		return planrtTS;
	}

	public List<String> getTechMsgL() {
		return techMsgL;
	}

	public void setCommon(HCICommon common) {
		this.common = common;
	}

	public void setFpB(String fpB) {
		this.fpB = fpB;
	}

	public void setFpE(String fpE) {
		this.fpE = fpE;
	}

	public void setJnyL(List<HCIJourney> jnyL) {
		this.jnyL = jnyL;
	}

	public void setPlanrtTS(String planrtTS) {
		this.planrtTS = planrtTS;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
