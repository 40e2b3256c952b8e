/*
 * Holds the parameters of one HimSearch service request as a bean extending HCIServiceRequest,
 * with an @Element annotation on each field. Most fields have no default and stay null until set,
 * while the two list fields start empty. Of the eleven @DefaultValue fields, affJnyMode and
 * affJnyStopMode get their values from field initializers and the other nine from the constructor.
 * Getters and setters only read and write fields, with no checks or copying.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_HimSearch
	extends HCIServiceRequest
{

	@Element
	private String allowedTextTags;
	@Element
	private HCIGeoRect bbox;
	@Element
	private String comp;
	@Element
	private String dailyB;
	@Element
	private String dailyE;
	/**
	 * Dates, times and day sets are plain Strings; this class neither parses nor checks them, so
	 * whatever format a caller sets is stored unchanged.
	 */
	@Element
	private String dateB;
	@Element
	private String dateE;
	@Element
	private String dept;
	@Element
	private HCILocation dirLoc;
	@Element
	private String lModDateB;
	@Element
	private String lModDateE;
	@Element
	private String lModTimeB;
	@Element
	private String lModTimeE;
	/**
	 * Nothing here requires minPrio to be at most maxPrio; either, both or neither may be null.
	 */
	@Element
	private Integer maxPrio;
	@Element
	private Integer minPrio;
	@Element
	private String srvDays;
	@Element
	private HCILocation stLoc;
	@Element
	private Integer testMode;
	@Element
	private String testModeData;
	@Element
	private String timeB;
	@Element
	private String timeE;
	@Element
	private String wDays;
	/**
	 * Both lists start empty, so their getters return a usable list on a new object unless a
	 * setter has stored null.
	 */
	@Element
	private List<HCIHimFilter> himFltrL = new ArrayList<>();
	@Element
	private List<HCIHimMessageSortType> sortL = new ArrayList<>();
	/**
	 * Field initializers run before the constructor body, so these two defaults are already in
	 * place and the constructor does not assign them again.
	 */
	@Element
	@DefaultValue("OFF")
	private HCIAffJnyMode affJnyMode = HCIAffJnyMode.OFF;
	@Element
	@DefaultValue("IMP")
	private HCIAffJnyStopMode affJnyStopMode = HCIAffJnyStopMode.IMP;
	@Element
	@DefaultValue("false")
	private Boolean bothDir;
	@Element
	@DefaultValue("false")
	private Boolean getChildren;
	@Element
	@DefaultValue("false")
	private Boolean getParent;
	@Element
	@DefaultValue("false")
	private Boolean getPolyline;
	@Element
	@DefaultValue("false")
	private Boolean getUicList;
	/**
	 * Default 100, written in the constructor as an autoboxed int; the setter accepts null, zero
	 * or negatives without a check.
	 */
	@Element
	@DefaultValue("100")
	private Integer maxNum;
	@Element
	@DefaultValue("NOMATCH")
	private HCIHimSearchMode mode;
	@Element
	@DefaultValue("false")
	private Boolean onlyToday;
	@Element
	@DefaultValue("ALL")
	private HCIHimMessageResultElementSelector resElemSelect;

	/**
	 * Setzt die Felder auf die in den DefaultValue-Angaben genannten Werte.
	 */
	public HCIServiceRequest_HimSearch() {
		// Every false default shares this one immutable Boolean.FALSE reference; no true default
		// exists in this class, so no second constant is needed.
		Boolean no = Boolean.FALSE;
		bothDir = no;
		getChildren = no;
		getParent = no;
		getPolyline = no;
		getUicList = no;
		maxNum = 100;
		mode = HCIHimSearchMode.NOMATCH;
		onlyToday = no;
		resElemSelect = HCIHimMessageResultElementSelector.ALL;
	}

	public HCIAffJnyMode getAffJnyMode() {
		return affJnyMode;
	}

	public HCIAffJnyStopMode getAffJnyStopMode() {
		return affJnyStopMode;
	}

	public String getAllowedTextTags() {
		return allowedTextTags;
	}

	public HCIGeoRect getBbox() {
		return bbox;
	}

	public Boolean getBothDir() {
		return bothDir;
	}

	public String getComp() {
		return comp;
	}

	public String getDailyB() {
		return dailyB;
	}

	public String getDailyE() {
		return dailyE;
	}

	public String getDateB() {
		return dateB;
	}

	public String getDateE() {
		return dateE;
	}

	public String getDept() {
		return dept;
	}

	public HCILocation getDirLoc() {
		return dirLoc;
	}

	public Boolean getGetChildren() {
		return getChildren;
	}

	public Boolean getGetParent() {
		return getParent;
	}

	public Boolean getGetPolyline() {
		return getPolyline;
	}

	public Boolean getGetUicList() {
		return getUicList;
	}

	/**
	 * Returns the live list, so adding filters through this getter changes the request; getSortL
	 * behaves the same way.
	 */
	public List<HCIHimFilter> getHimFltrL() {
		return himFltrL;
	}

	public String getLModDateB() {
		return lModDateB;
	}

	public String getLModDateE() {
		return lModDateE;
	}

	public String getLModTimeB() {
		return lModTimeB;
	}

	public String getLModTimeE() {
		return lModTimeE;
	}

	public Integer getMaxNum() {
		return maxNum;
	}

	public Integer getMaxPrio() {
		return maxPrio;
	}

	public Integer getMinPrio() {
		return minPrio;
	}

	public HCIHimSearchMode getMode() {
		return mode;
	}

	public Boolean getOnlyToday() {
		return onlyToday;
	}

	public HCIHimMessageResultElementSelector getResElemSelect() {
		return resElemSelect;
	}

	public List<HCIHimMessageSortType> getSortL() {
		return sortL;
	}

	public String getSrvDays() {
		return srvDays;
	}

	public HCILocation getStLoc() {
		return stLoc;
	}

	public Integer getTestMode() {
		return testMode;
	}

	public String getTestModeData() {
		return testModeData;
	}

	public String getTimeB() {
		return timeB;
	}

	public String getTimeE() {
		return timeE;
	}

	public String getWDays() {
		return wDays;
	}

	public void setAffJnyMode(HCIAffJnyMode affJnyMode) {
		this.affJnyMode = affJnyMode;
	}

	public void setAffJnyStopMode(HCIAffJnyStopMode affJnyStopMode) {
		this.affJnyStopMode = affJnyStopMode;
	}

	public void setAllowedTextTags(String allowedTextTags) {
		this.allowedTextTags = allowedTextTags;
	}

	public void setBbox(HCIGeoRect bbox) {
		this.bbox = bbox;
	}

	public void setBothDir(Boolean bothDir) {
		this.bothDir = bothDir;
	}

	public void setComp(String comp) {
		this.comp = comp;
	}

	public void setDailyB(String dailyB) {
		this.dailyB = dailyB;
	}

	public void setDailyE(String dailyE) {
		this.dailyE = dailyE;
	}

	public void setDateB(String dateB) {
		this.dateB = dateB;
	}

	public void setDateE(String dateE) {
		this.dateE = dateE;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public void setDirLoc(HCILocation dirLoc) {
		this.dirLoc = dirLoc;
	}

	public void setGetChildren(Boolean getChildren) {
		this.getChildren = getChildren;
	}

	public void setGetParent(Boolean getParent) {
		this.getParent = getParent;
	}

	public void setGetPolyline(Boolean getPolyline) {
		this.getPolyline = getPolyline;
	}

	public void setGetUicList(Boolean getUicList) {
		this.getUicList = getUicList;
	}

	/**
	 * Replaces the list reference without copying, so the caller's list and this request share
	 * later changes, and null is stored as given.
	 */
	public void setHimFltrL(List<HCIHimFilter> himFltrL) {
		this.himFltrL = himFltrL;
	}

	public void setLModDateB(String lModDateB) {
		this.lModDateB = lModDateB;
	}

	public void setLModDateE(String lModDateE) {
		this.lModDateE = lModDateE;
	}

	public void setLModTimeB(String lModTimeB) {
		this.lModTimeB = lModTimeB;
	}

	public void setLModTimeE(String lModTimeE) {
		this.lModTimeE = lModTimeE;
	}

	/**
	 * Overwrites the default of 100 with any value, null included; nothing restores it afterwards.
	 */
	public void setMaxNum(Integer maxNum) {
		this.maxNum = maxNum;
	}

	public void setMaxPrio(Integer maxPrio) {
		this.maxPrio = maxPrio;
	}

	public void setMinPrio(Integer minPrio) {
		this.minPrio = minPrio;
	}

	public void setMode(HCIHimSearchMode mode) {
		this.mode = mode;
	}

	public void setOnlyToday(Boolean onlyToday) {
		this.onlyToday = onlyToday;
	}

	public void setResElemSelect(HCIHimMessageResultElementSelector resElemSelect) {
		this.resElemSelect = resElemSelect;
	}

	/**
	 * Same reference replacement as setHimFltrL: the caller keeps sharing the list it passed in.
	 */
	public void setSortL(List<HCIHimMessageSortType> sortL) {
		this.sortL = sortL;
	}

	public void setSrvDays(String srvDays) {
		this.srvDays = srvDays;
	}

	public void setStLoc(HCILocation stLoc) {
		this.stLoc = stLoc;
	}

	public void setTestMode(Integer testMode) {
		this.testMode = testMode;
	}

	public void setTestModeData(String testModeData) {
		this.testModeData = testModeData;
	}

	public void setTimeB(String timeB) {
		this.timeB = timeB;
	}

	public void setTimeE(String timeE) {
		this.timeE = timeE;
	}

	/**
	 * Stores the String unchanged, like every String setter in this class.
	 */
	public void setWDays(String wDays) {
		this.wDays = wDays;
	}

}
