/*
 * Holds the parameters of one HimMatch service request as a bean that extends HCIServiceRequest,
 * with an @Element annotation on every field. The constructor gives each of the thirty
 * @DefaultValue fields its typed default, so a new object already holds those values.
 * msgSourceFilter, testMode and testModeData start as null, and the three list fields start as
 * empty lists. Callers change values through the setters and read them back through the getters.
 * No method checks, copies or combines values, so the object holds exactly what was last set.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds only its own fields and accessors to HCIServiceRequest; nothing inherited is read or
 * changed here.
 */
public class HCIServiceRequest_HimMatch
	extends HCIServiceRequest
{

	@Element
	private String msgSourceFilter;
	@Element
	private Integer testMode;
	@Element
	private String testModeData;
	/**
	 * The three list fields start as empty ArrayLists, so a new request never returns null from
	 * their getters unless a setter has stored null.
	 */
	@Element
	private List<HCIHimMatchFilterGroup> fltrGrpL = new ArrayList<>();
	@Element
	private List<HCIGeoData> geoDataL = new ArrayList<>();
	@Element
	private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
	@Element
	@DefaultValue("false")
	private Boolean advanced;
	@Element
	@DefaultValue("INOUT")
	private HCIHimMatchEntryExitMode entryExitMode;
	@Element
	@DefaultValue("NONE")
	private HCIHimMatchImpactType impact;
	@Element
	@DefaultValue("false")
	private Boolean lineList;
	@Element
	@DefaultValue("ALL")
	private HCIHimMatchLineListMode lineListMode;
	@Element
	@DefaultValue("CONFIG")
	private HCIHimMatchMatchEquivalentRegionMode matchEquivRegionMode;
	@Element
	@DefaultValue("CONFIG")
	private HCIHimMatchMatchEquivalentStopTypes matchEquivStopTypes;
	@Element
	@DefaultValue("CONFIG")
	private HCIHimMatchMatchEquivalentStopsMode matchEquivStopsMode;
	@Element
	@DefaultValue("CONFIG")
	private HCIHimMatchMatchSegmentsType matchSegments;
	/**
	 * Defaults to 10000 and is kept as an Integer, so it can also hold null; no bound is checked
	 * anywhere in this class.
	 */
	@Element
	@DefaultValue("10000")
	private Integer maxRes;
	@Element
	@DefaultValue("false")
	private Boolean passlist;
	@Element
	@DefaultValue("false")
	private Boolean retAffOp;
	@Element
	@DefaultValue("false")
	private Boolean retAffReg;
	@Element
	@DefaultValue("false")
	private Boolean retAffRoutes;
	@Element
	@DefaultValue("true")
	private Boolean retAffSt;
	@Element
	@DefaultValue("false")
	private Boolean retHimJrnResNum;
	@Element
	@DefaultValue("false")
	private Boolean retHimMsgContent;
	@Element
	@DefaultValue("true")
	private Boolean retJourneys;
	@Element
	@DefaultValue("false")
	private Boolean retNonOutputStops;
	@Element
	@DefaultValue("false")
	private Boolean retOnlyMainMast;
	@Element
	@DefaultValue("false")
	private Boolean retResNum;
	@Element
	@DefaultValue("false")
	private Boolean retWarnAll;
	@Element
	@DefaultValue("false")
	private Boolean serviceBits;
	@Element
	@DefaultValue("false")
	private Boolean trainFromMatch;
	@Element
	@DefaultValue("INTERVAL")
	private HCIHimMatchTrainMatchMode trainMatchMode;
	@Element
	@DefaultValue("false")
	private Boolean trainNameList;
	/**
	 * The only negative default in this class; the constructor writes it as the int literal -1,
	 * which autoboxing turns into an Integer.
	 */
	@Element
	@DefaultValue("-1")
	private Integer trainNameMatchFormat;
	@Element
	@DefaultValue("1")
	private Integer trainNumberMatchType;
	@Element
	@DefaultValue("false")
	private Boolean withKw;
	@Element
	@DefaultValue("true")
	private Boolean withOds;

	/**
	 * Setzt die Felder auf die in den DefaultValue-Angaben genannten Werte.
	 */
	public HCIServiceRequest_HimMatch() {
		// One Boolean.FALSE reference serves every false default; Boolean is immutable, so sharing
		// it links no fields, and a later setter replaces the reference in one field only.
		Boolean no = Boolean.FALSE;
		advanced = no;
		entryExitMode = HCIHimMatchEntryExitMode.INOUT;
		impact = HCIHimMatchImpactType.NONE;
		lineList = no;
		lineListMode = HCIHimMatchLineListMode.ALL;
		matchEquivRegionMode = HCIHimMatchMatchEquivalentRegionMode.CONFIG;
		matchEquivStopTypes = HCIHimMatchMatchEquivalentStopTypes.CONFIG;
		matchEquivStopsMode = HCIHimMatchMatchEquivalentStopsMode.CONFIG;
		matchSegments = HCIHimMatchMatchSegmentsType.CONFIG;
		// Autoboxed from the int literal, matching the text "10000" in the annotation.
		maxRes = 10000;
		passlist = no;
		retAffOp = no;
		retAffReg = no;
		retAffRoutes = no;
		// Of the fields set here, only retAffSt, retJourneys and withOds default to true, so this
		// second constant is declared just before the first of them.
		Boolean yes = Boolean.TRUE;
		retAffSt = yes;
		retHimJrnResNum = no;
		retHimMsgContent = no;
		retJourneys = yes;
		retNonOutputStops = no;
		retOnlyMainMast = no;
		retResNum = no;
		retWarnAll = no;
		serviceBits = no;
		trainFromMatch = no;
		// The enum constants chosen here must keep the same names as the @DefaultValue strings,
		// for example INTERVAL, for the two to stay in step.
		trainMatchMode = HCIHimMatchTrainMatchMode.INTERVAL;
		trainNameList = no;
		trainNameMatchFormat = -1;
		trainNumberMatchType = 1;
		withKw = no;
		withOds = yes;
	}

	/**
	 * The Boolean getters return the wrapper as stored, which is null once a setter has been
	 * passed null, so a caller that unboxes must check first.
	 */
	public Boolean getAdvanced() {
		return advanced;
	}

	public HCIHimMatchEntryExitMode getEntryExitMode() {
		return entryExitMode;
	}

	/**
	 * Returns the live list, not a copy, so adding to getFltrGrpL() changes this request directly;
	 * getGeoDataL and getJnyFltrL work the same way.
	 */
	public List<HCIHimMatchFilterGroup> getFltrGrpL() {
		return fltrGrpL;
	}

	public List<HCIGeoData> getGeoDataL() {
		return geoDataL;
	}

	public HCIHimMatchImpactType getImpact() {
		return impact;
	}

	public List<HCIJourneyFilter> getJnyFltrL() {
		return jnyFltrL;
	}

	public Boolean getLineList() {
		return lineList;
	}

	public HCIHimMatchLineListMode getLineListMode() {
		return lineListMode;
	}

	public HCIHimMatchMatchEquivalentRegionMode getMatchEquivRegionMode() {
		return matchEquivRegionMode;
	}

	public HCIHimMatchMatchEquivalentStopTypes getMatchEquivStopTypes() {
		return matchEquivStopTypes;
	}

	public HCIHimMatchMatchEquivalentStopsMode getMatchEquivStopsMode() {
		return matchEquivStopsMode;
	}

	public HCIHimMatchMatchSegmentsType getMatchSegments() {
		return matchSegments;
	}

	public Integer getMaxRes() {
		return maxRes;
	}

	public String getMsgSourceFilter() {
		return msgSourceFilter;
	}

	public Boolean getPasslist() {
		return passlist;
	}

	public Boolean getRetAffOp() {
		return retAffOp;
	}

	public Boolean getRetAffReg() {
		return retAffReg;
	}

	public Boolean getRetAffRoutes() {
		return retAffRoutes;
	}

	public Boolean getRetAffSt() {
		return retAffSt;
	}

	public Boolean getRetHimJrnResNum() {
		return retHimJrnResNum;
	}

	public Boolean getRetHimMsgContent() {
		return retHimMsgContent;
	}

	public Boolean getRetJourneys() {
		return retJourneys;
	}

	public Boolean getRetNonOutputStops() {
		return retNonOutputStops;
	}

	public Boolean getRetOnlyMainMast() {
		return retOnlyMainMast;
	}

	public Boolean getRetResNum() {
		return retResNum;
	}

	public Boolean getRetWarnAll() {
		return retWarnAll;
	}

	public Boolean getServiceBits() {
		return serviceBits;
	}

	public Integer getTestMode() {
		return testMode;
	}

	public String getTestModeData() {
		return testModeData;
	}

	public Boolean getTrainFromMatch() {
		return trainFromMatch;
	}

	public HCIHimMatchTrainMatchMode getTrainMatchMode() {
		return trainMatchMode;
	}

	public Boolean getTrainNameList() {
		return trainNameList;
	}

	public Integer getTrainNameMatchFormat() {
		return trainNameMatchFormat;
	}

	public Integer getTrainNumberMatchType() {
		return trainNumberMatchType;
	}

	public Boolean getWithKw() {
		return withKw;
	}

	public Boolean getWithOds() {
		return withOds;
	}

	public void setAdvanced(Boolean advanced) {
		this.advanced = advanced;
	}

	public void setEntryExitMode(HCIHimMatchEntryExitMode entryExitMode) {
		this.entryExitMode = entryExitMode;
	}

	/**
	 * Stores the given reference instead of copying its elements, so later changes to the caller's
	 * list show through this request, and null is stored as given.
	 */
	public void setFltrGrpL(List<HCIHimMatchFilterGroup> fltrGrpL) {
		this.fltrGrpL = fltrGrpL;
	}

	/**
	 * Same reference replacement as setFltrGrpL: the previous list is dropped, not merged.
	 */
	public void setGeoDataL(List<HCIGeoData> geoDataList) {
		this.geoDataL = geoDataList;
	}

	public void setImpact(HCIHimMatchImpactType impact) {
		this.impact = impact;
	}

	/**
	 * Same reference replacement as setFltrGrpL, so sharing one journey filter list between
	 * requests shares every change to it.
	 */
	public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
		this.jnyFltrL = jnyFltrL;
	}

	public void setLineList(Boolean lineList) {
		this.lineList = lineList;
	}

	public void setLineListMode(HCIHimMatchLineListMode lineListMode) {
		this.lineListMode = lineListMode;
	}

	public void setMatchEquivRegionMode(HCIHimMatchMatchEquivalentRegionMode matchEquivRegionMode) {
		this.matchEquivRegionMode = matchEquivRegionMode;
	}

	public void setMatchEquivStopTypes(HCIHimMatchMatchEquivalentStopTypes matchEquivStopTypes) {
		this.matchEquivStopTypes = matchEquivStopTypes;
	}

	public void setMatchEquivStopsMode(HCIHimMatchMatchEquivalentStopsMode matchEquivStopsMode) {
		this.matchEquivStopsMode = matchEquivStopsMode;
	}

	public void setMatchSegments(HCIHimMatchMatchSegmentsType matchSegments) {
		this.matchSegments = matchSegments;
	}

	/**
	 * Accepts any value, including null, zero or a negative number; the default of 10000 is not
	 * restored or enforced.
	 */
	public void setMaxRes(Integer maxRes) {
		this.maxRes = maxRes;
	}

	public void setMsgSourceFilter(String msgSourceFilter) {
		this.msgSourceFilter = msgSourceFilter;
	}

	public void setPasslist(Boolean passlist) {
		this.passlist = passlist;
	}

	public void setRetAffOp(Boolean retAffOp) {
		this.retAffOp = retAffOp;
	}

	public void setRetAffReg(Boolean retAffReg) {
		this.retAffReg = retAffReg;
	}

	public void setRetAffRoutes(Boolean retAffRoutes) {
		this.retAffRoutes = retAffRoutes;
	}

	public void setRetAffSt(Boolean retAffSt) {
		this.retAffSt = retAffSt;
	}

	public void setRetHimJrnResNum(Boolean retHimJrnResNum) {
		this.retHimJrnResNum = retHimJrnResNum;
	}

	public void setRetHimMsgContent(Boolean retHimMsgContent) {
		this.retHimMsgContent = retHimMsgContent;
	}

	public void setRetJourneys(Boolean retJourneys) {
		this.retJourneys = retJourneys;
	}

	public void setRetNonOutputStops(Boolean retNonOutputStops) {
		this.retNonOutputStops = retNonOutputStops;
	}

	public void setRetOnlyMainMast(Boolean retOnlyMainMast) {
		this.retOnlyMainMast = retOnlyMainMast;
	}

	public void setRetResNum(Boolean retResNum) {
		this.retResNum = retResNum;
	}

	public void setRetWarnAll(Boolean retWarnAll) {
		this.retWarnAll = retWarnAll;
	}

	public void setServiceBits(Boolean serviceBits) {
		this.serviceBits = serviceBits;
	}

	/**
	 * testMode has no default, so clearing it with null returns it to its starting state.
	 */
	public void setTestMode(Integer testMode) {
		this.testMode = testMode;
	}

	public void setTestModeData(String testModeData) {
		this.testModeData = testModeData;
	}

	public void setTrainFromMatch(Boolean trainFromMatch) {
		this.trainFromMatch = trainFromMatch;
	}

	public void setTrainMatchMode(HCIHimMatchTrainMatchMode trainMatchMode) {
		this.trainMatchMode = trainMatchMode;
	}

	public void setTrainNameList(Boolean trainNameList) {
		this.trainNameList = trainNameList;
	}

	public void setTrainNameMatchFormat(Integer trainNameMatchFormat) {
		this.trainNameMatchFormat = trainNameMatchFormat;
	}

	public void setTrainNumberMatchType(Integer trainNumberMatchType) {
		this.trainNumberMatchType = trainNumberMatchType;
	}

	public void setWithKw(Boolean withKw) {
		this.withKw = withKw;
	}

	/**
	 * Passing null leaves withOds null rather than true; the constructor runs once, so no default
	 * is restored later.
	 */
	public void setWithOds(Boolean withOds) {
		this.withOds = withOds;
	}

}
