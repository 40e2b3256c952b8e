/*
 * Carries a result on top of HCIServiceResult: an HCICommon block and HCIJourney entries in jnyL,
 * both marked @Extensions, and strings in techMsgL, which is not marked.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyStructGraphPos extends HCIServiceResult {


	@Element @Extensions("SMARTVMS.1") private HCICommon common;
	public HCICommon getCommon() { return common; }
	public void setCommon(HCICommon value) { this.common = value; }



	/**
	 * Starts as an empty list, while common starts null.
	 */
	@Element @Extensions("SMARTVMS.1")
	private List<HCIJourney> jnyL = new ArrayList<HCIJourney> ();

	public List<HCIJourney> getJnyL() {
		return jnyL;
	}

	public void setJnyL(List<HCIJourney> jnyL) {
		this.jnyL = jnyL;
	}

	@Element private List<String> techMsgL = new ArrayList<String>();
	public List<String> getTechMsgL() { return techMsgL; }
	public void setTechMsgL(List<String> value) { this.techMsgL = value; }


}
