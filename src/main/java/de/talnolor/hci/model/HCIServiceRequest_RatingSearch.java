package de.talnolor.hci.model;

import haf.bl0;
import haf.f60;

import java.util.ArrayList;
import java.util.List;

/**
 * Request for a rating search; only fullObjects, period and the two filter lists have defaults.
 */
public class HCIServiceRequest_RatingSearch extends HCIServiceRequest {

	@bl0
	private String date;

	@bl0
	@f60("false")
	private Boolean fullObjects = false;

	@bl0
	private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

	@bl0
	private List<HCILocationFilter> locFltrL = new ArrayList<>();

	/**
	 * Defaults to -1, matching its f60 value.
	 */
	@bl0
	@f60("-1")
	private Integer period = -1;

	/**
	 * No default; rKey, rect, date, time and uId stay null until set.
	 */
	@bl0
	private HCIRatingKey rKey;

	@bl0
	private HCIGeoRect rect;

	@bl0
	private String time;

	@bl0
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
