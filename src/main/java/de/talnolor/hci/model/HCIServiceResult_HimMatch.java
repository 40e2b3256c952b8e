/*
 * Collects a wide result on top of HCIServiceResult. It holds lists of HCIOperator,
 * HCIHimMatchAffectedRegion, HCIHimMatchAffectedRoute, HCILocation, HCIHimMatchLine,
 * HCIHimMatchError, HCIHimMatchJourney and HCIHimMatchWarning entries, strings in techMsgL and
 * trainNameL, an HCICommon block and two Integer counters. Every list starts empty. Every accessor
 * only reads or replaces its own field, so no counter is kept in step with any list.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_HimMatch extends HCIServiceResult {


	@Element private List<HCIOperator> affOpL = new ArrayList<HCIOperator>();
	public List<HCIOperator> getAffOpL() { return affOpL; }
	public void setAffOpL(List<HCIOperator> value) { this.affOpL = value; }



	@Element private List<HCIHimMatchAffectedRegion> affRegL = new ArrayList<HCIHimMatchAffectedRegion>();
	public List<HCIHimMatchAffectedRegion> getAffRegL() { return affRegL; }
	public void setAffRegL(List<HCIHimMatchAffectedRegion> value) { this.affRegL = value; }



	@Element private List<HCIHimMatchAffectedRoute> affRouteL = new ArrayList<HCIHimMatchAffectedRoute>();
	public List<HCIHimMatchAffectedRoute> getAffRouteL() { return affRouteL; }
	public void setAffRouteL(List<HCIHimMatchAffectedRoute> value) { this.affRouteL = value; }



	@Element private List<HCILocation> affStL = new ArrayList<HCILocation>();
	public List<HCILocation> getAffStL() { return affStL; }
	public void setAffStL(List<HCILocation> value) { this.affStL = value; }



	@Element private HCICommon common;
	public HCICommon getCommon() { return common; }
	public void setCommon(HCICommon value) { this.common = value; }



	@Element private List<HCIHimMatchLine> lineL = new ArrayList<HCIHimMatchLine>();
	public List<HCIHimMatchLine> getLineL() { return lineL; }
	public void setLineL(List<HCIHimMatchLine> value) { this.lineL = value; }



	@Element private List<HCIHimMatchError> matchErrL = new ArrayList<HCIHimMatchError>();
	public List<HCIHimMatchError> getMatchErrL() { return matchErrL; }
	public void setMatchErrL(List<HCIHimMatchError> value) { this.matchErrL = value; }



	@Element private List<HCIHimMatchJourney> matchJnyL = new ArrayList<HCIHimMatchJourney>();
	public List<HCIHimMatchJourney> getMatchJnyL() { return matchJnyL; }
	public void setMatchJnyL(List<HCIHimMatchJourney> value) { this.matchJnyL = value; }



	@Element private List<HCIHimMatchWarning> matchWarnL = new ArrayList<HCIHimMatchWarning>();
	public List<HCIHimMatchWarning> getMatchWarnL() { return matchWarnL; }
	public void setMatchWarnL(List<HCIHimMatchWarning> value) { this.matchWarnL = value; }



	@Element @DefaultValue("0") private Integer numOfHimJrnRes = 0;
	public Integer getNumOfHimJrnRes() { return numOfHimJrnRes; }
	public void setNumOfHimJrnRes(Integer value) { this.numOfHimJrnRes = value; }



	/**
	 * Nothing here derives this value from matchJnyL or any other list. It holds whatever was last
	 * set, and 0 on a fresh object, so it can differ from any list's size.
	 */
	@Element @DefaultValue("0") private Integer numOfRes = 0;
	public Integer getNumOfRes() { return numOfRes; }
	public void setNumOfRes(Integer value) { this.numOfRes = value; }



	@Element private List<String> techMsgL = new ArrayList<String>();
	public List<String> getTechMsgL() { return techMsgL; }
	public void setTechMsgL(List<String> value) { this.techMsgL = value; }



	/**
	 * Holds plain strings, like techMsgL. Both getters return the live list held by the object,
	 * not a copy.
	 */
	@Element private List<String> trainNameL = new ArrayList<String>();
	public List<String> getTrainNameL() { return trainNameL; }
	public void setTrainNameL(List<String> value) { this.trainNameL = value; }

}
