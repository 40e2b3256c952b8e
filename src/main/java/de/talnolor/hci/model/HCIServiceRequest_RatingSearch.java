/*
 * Holds the fields of a rating search request, each behind a getter and setter that store and
 * return values unchanged. The filter lists start empty, fullObjects starts false and period
 * starts -1, while date, time, uId, rKey and rect stay null until they are set.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_RatingSearch extends HCIServiceRequest {

	/**
	 * Kept as a raw String; no format is parsed or checked here, and the same holds for time.
	 */
	@Element
	private String date;

	@Element
	@DefaultValue("false")
	private Boolean fullObjects = false;

	@Element
	private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

	@Element
	private List<HCILocationFilter> locFltrL = new ArrayList<>();

	/**
	 * Defaults to -1, matching its DefaultValue value.
	 */
	@Element
	@DefaultValue("-1")
	private Integer period = -1;

	@Element
	private HCIRatingKey rKey;

	@Element
	private HCIGeoRect rect;

	@Element
	private String time;

	@Element
	private String uId;

	public String getDate() {
		return date;
	}

	public Boolean getFullObjects() {
		return fullObjects;
	}

	public List<HCIJourneyFilter> getJnyFltrL() {
		return jnyFltrL;
	}

	/**
	 * Returns the live list, so callers can add filters without calling setLocFltrL.
	 */
	public List<HCILocationFilter> getLocFltrL() {
		return locFltrL;
	}

	public Integer getPeriod() {
		return period;
	}

	public HCIRatingKey getRKey() {
		return rKey;
	}

	public HCIGeoRect getRect() {
		return rect;
	}

	public String getTime() {
		return time;
	}

	public String getUId() {
		return uId;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setFullObjects(Boolean fullObjects) {
		this.fullObjects = fullObjects;
	}

	public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
		this.jnyFltrL = jnyFltrL;
	}

	public void setLocFltrL(List<HCILocationFilter> locFltrL) {
		this.locFltrL = locFltrL;
	}

	public void setPeriod(Integer period) {
		this.period = period;
	}

	public void setRKey(HCIRatingKey rKey) {
		this.rKey = rKey;
	}

	public void setRect(HCIGeoRect rect) {
		this.rect = rect;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUId(String uId) {
		this.uId = uId;
	}

}
