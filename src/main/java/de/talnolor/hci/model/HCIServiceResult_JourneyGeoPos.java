/*
 * Carries a result on top of HCIServiceResult: an HCICommon block, the date, time, fpB, fpE and
 * planrtTS strings, HCIJourney entries in jnyL, HCIJourneyDelaySummary entries in summary and
 * strings in techMsgL. It shares common, jnyL, fpB, fpE, planrtTS and techMsgL with
 * HCIServiceResult_JourneyMatch. It adds date and time and has no status field.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyGeoPos extends HCIServiceResult {

	@Element private HCICommon common;
	public HCICommon getCommon() { return common; }
	public void setCommon(HCICommon value) { this.common = value; }

	@Element private String date;
	public String getDate() { return date; }
	public void setDate(String value) { this.date = value; }


	@Element private String fpB;
	public String getFpB() { return fpB; }
	public void setFpB(String value) { this.fpB = value; }

	@Element private String fpE;
	public String getFpE() { return fpE; }
	public void setFpE(String value) { this.fpE = value; }

	@Element private List<HCIJourney> jnyL = new ArrayList<HCIJourney>();
	public List<HCIJourney> getJnyL() { return jnyL; }
	public void setJnyL(List<HCIJourney> value) { this.jnyL = value; }



	@Element private String planrtTS;
	public String getPlanrtTS() { return planrtTS; }
	public void setPlanrtTS(String value) { this.planrtTS = value; }



	@Element @Extensions("SNCF.1")
	private List<HCIJourneyDelaySummary> summary = new ArrayList<HCIJourneyDelaySummary>();
	public List<HCIJourneyDelaySummary> getSummary() { return summary; }
	public void setSummary(List<HCIJourneyDelaySummary> value) { this.summary = value; }



	@Element private List<String> techMsgL = new ArrayList<String>();
	public List<String> getTechMsgL() { return techMsgL; }
	public void setTechMsgL(List<String> value) { this.techMsgL = value; }



	@Element private String time;
	public String getTime() { return time; }
	public void setTime(String value) { this.time = value; }
}
