/*
 * Holds the parameters of one JourneyCourse service request as a bean extending HCIServiceRequest,
 * with an @Element annotation on each field. arrLoc, date, depLoc, jid and time start as null, and
 * jnyFltrL starts as an empty list. dir takes its default from a field initializer and the other
 * ten @DefaultValue fields from the constructor. The accessors only read and write fields.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyCourse
	extends HCIServiceRequest
{

	@Element
	private HCILocation arrLoc;
	/**
	 * date and time are plain Strings, stored exactly as set; no format is parsed or checked here.
	 */
	@Element
	private String date;
	@Element
	private HCILocation depLoc;
	@Element
	private String jid;
	@Element
	private String time;
	@Element
	private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
	/**
	 * The field initializer runs before the constructor body, so dir already holds FB there and
	 * the constructor leaves it alone.
	 */
	@Element
	@DefaultValue("FB")
	private HCIDirectionType dir = HCIDirectionType.FB;
	@Element
	@DefaultValue("false")
	private Boolean getEdgeAni;
	@Element
	@DefaultValue("false")
	private Boolean getEdgeCourse;
	@Element
	@DefaultValue("true")
	private Boolean getIST;
	@Element
	@DefaultValue("false")
	private Boolean getMainAni;
	@Element
	@DefaultValue("true")
	private Boolean getMainCourse;
	@Element
	@DefaultValue("false")
	private Boolean getPassLoc;
	@Element
	@DefaultValue("false")
	private Boolean getPolyline;
	/**
	 * perSize defaults to 0 and perStep to 5000; the constructor repeats both as autoboxed ints,
	 * and neither setter bounds them.
	 */
	@Element
	@DefaultValue("0")
	private Integer perSize;
	@Element
	@DefaultValue("5000")
	private Integer perStep;
	@Element
	@DefaultValue("CALC_ONLY")
	private HCIJourneyTrainPosMode trainPosMode;

	/**
	 * Setzt die Felder auf die in den DefaultValue-Angaben genannten Werte.
	 */
	public HCIServiceRequest_JourneyCourse() {
		// Only getIST and getMainCourse default to true; the remaining Boolean defaults share this
		// one Boolean.FALSE reference.
		Boolean no = Boolean.FALSE;
		getEdgeAni = no;
		getEdgeCourse = no;
		Boolean yes = Boolean.TRUE;
		getIST = yes;
		getMainAni = no;
		getMainCourse = yes;
		getPassLoc = no;
		getPolyline = no;
		perSize = 0;
		perStep = 5000;
		trainPosMode = HCIJourneyTrainPosMode.CALC_ONLY;
	}

	public HCILocation getArrLoc() {
		return arrLoc;
	}

	public String getDate() {
		return date;
	}

	public HCILocation getDepLoc() {
		return depLoc;
	}

	public HCIDirectionType getDir() {
		return dir;
	}

	public Boolean getGetEdgeAni() {
		return getEdgeAni;
	}

	public Boolean getGetEdgeCourse() {
		return getEdgeCourse;
	}

	public Boolean getGetIST() {
		return getIST;
	}

	public Boolean getGetMainAni() {
		return getMainAni;
	}

	public Boolean getGetMainCourse() {
		return getMainCourse;
	}

	public Boolean getGetPassLoc() {
		return getPassLoc;
	}

	public Boolean getGetPolyline() {
		return getPolyline;
	}

	public String getJid() {
		return jid;
	}

	/**
	 * Returns the live list, so adding a filter through this getter changes the request itself.
	 */
	public List<HCIJourneyFilter> getJnyFltrL() {
		return jnyFltrL;
	}

	public Integer getPerSize() {
		return perSize;
	}

	public Integer getPerStep() {
		return perStep;
	}

	public String getTime() {
		return time;
	}

	public HCIJourneyTrainPosMode getTrainPosMode() {
		return trainPosMode;
	}

	public void setArrLoc(HCILocation arrLoc) {
		this.arrLoc = arrLoc;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDepLoc(HCILocation depLoc) {
		this.depLoc = depLoc;
	}

	public void setDir(HCIDirectionType dir) {
		this.dir = dir;
	}

	public void setGetEdgeAni(Boolean getEdgeAni) {
		this.getEdgeAni = getEdgeAni;
	}

	public void setGetEdgeCourse(Boolean getEdgeCourse) {
		this.getEdgeCourse = getEdgeCourse;
	}

	public void setGetIST(Boolean getIST) {
		this.getIST = getIST;
	}

	public void setGetMainAni(Boolean getMainAni) {
		this.getMainAni = getMainAni;
	}

	public void setGetMainCourse(Boolean getMainCourse) {
		this.getMainCourse = getMainCourse;
	}

	public void setGetPassLoc(Boolean getPassLoc) {
		this.getPassLoc = getPassLoc;
	}

	public void setGetPolyline(Boolean getPolyline) {
		this.getPolyline = getPolyline;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	/**
	 * Replaces the list reference without copying it, so null or a shared list is stored as given.
	 */
	public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
		this.jnyFltrL = jnyFltrL;
	}

	public void setPerSize(Integer perSize) {
		this.perSize = perSize;
	}

	public void setPerStep(Integer perStep) {
		this.perStep = perStep;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Passing null leaves trainPosMode null rather than CALC_ONLY, since defaults are set only
	 * during construction.
	 */
	public void setTrainPosMode(HCIJourneyTrainPosMode trainPosMode) {
		this.trainPosMode = trainPosMode;
	}

}
