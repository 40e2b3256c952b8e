/*
 * Carries a result on top of HCIServiceResult: an HCICommon block, HCIJourneyMatchGroup entries in
 * groups, HCIJourney entries in jnyL, the planrtTS, fpB and fpE strings, strings in techMsgL, a
 * status and a lineXml string. Lists start empty, the status starts as OK, and the remaining
 * fields start null.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;
import haf.Extensions;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyMatch extends HCIServiceResult {


	@Element private HCICommon common;
	public HCICommon getCommon() { return common; }
	public void setCommon(HCICommon value) { this.common = value; }



	@Element private List<HCIJourneyMatchGroup> groups = new ArrayList<HCIJourneyMatchGroup>();
	public List<HCIJourneyMatchGroup> getGroups() { return groups; }
	public void setGroups(List<HCIJourneyMatchGroup> value) { this.groups = value; }



	@Element private String planrtTS;
	public String getPlanrtTS() { return planrtTS; }
	public void setPlanrtTS(String value) { this.planrtTS = value; }



	@Element private List<HCIJourney> jnyL = new ArrayList<HCIJourney>();
	public List<HCIJourney> getJnyL() { return jnyL; }
	public void setJnyL(List<HCIJourney> value) { this.jnyL = value; }



	@Element private String fpB;
	public String getFpB() { return fpB; }
	public void setFpB(String value) { this.fpB = value; }



	@Element private String fpE;
	public String getFpE() { return fpE; }
	public void setFpE(String value) { this.fpE = value; }



	@Element private List<String> techMsgL = new ArrayList<String>();
	public List<String> getTechMsgL() { return techMsgL; }
	public void setTechMsgL(List<String> value) { this.techMsgL = value; }



	@Element @DefaultValue("OK") private HCIJourneyMatchResultStatus resultStatus = HCIJourneyMatchResultStatus.OK;
	public HCIJourneyMatchResultStatus getResultStatus() { return resultStatus; }
	public void setResultStatus(HCIJourneyMatchResultStatus value) { this.resultStatus = value; }



	@Element @Extensions("DYNAMO.1") private String lineXml;

	public String getLineXml() {
		return lineXml;
	}

	public void setLineXml(String lineXml) {
		this.lineXml = lineXml;
	}
}
