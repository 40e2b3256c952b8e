/*
 * Data holder extending HCIServiceResult with an HCICommon, filters, date and time strings, two
 * HCILocationDataType modes, a list of HCIOneFieldSearchRequest, a string list and a Boolean flag.
 * Two fields, outMode and posReq, carry a @DefaultValue annotation and an initializer with the
 * same value; the rest start null or as empty lists. Accessors store and return fields without
 * checks.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_OneFieldSearch extends HCIServiceResult {

	@Element
	private HCICommon common;

	@Element
	private HCIOneFieldSearchFilters filters;

	@Element
	private String outDate;

	@Element
	private String outTime;

	@Element
	private String retDate;

	/**
	 * Unlike outMode, retMode has no default and stays null until setRetMode is called.
	 */
	@Element
	private HCILocationDataType retMode;

	@Element
	private String retTime;

	@Element
	private List<HCIOneFieldSearchRequest> reqL = new ArrayList<>();
	@Element
	private List<String> techMsgL = new ArrayList<>();
	/**
	 * The annotation value and the initializer both give DEP; keep them matching when changing
	 * either one.
	 */
	@Element
	@DefaultValue("DEP")
	private HCILocationDataType outMode = HCILocationDataType.DEP;
	/**
	 * Boxed, so setPosReq(null) leaves it null, and unboxing it in a condition then throws
	 * NullPointerException.
	 */
	@Element
	@DefaultValue("false")
	private Boolean posReq = Boolean.FALSE;

	public HCICommon getCommon() {
		return common;
	}

	public HCIOneFieldSearchFilters getFilters() {
		return filters;
	}

	public String getOutDate() {
		return outDate;
	}

	public HCILocationDataType getOutMode() {
		return outMode;
	}

	public String getOutTime() {
		return outTime;
	}

	public Boolean getPosReq() {
		return posReq;
	}

	public List<HCIOneFieldSearchRequest> getReqL() {
		return reqL;
	}

	public String getRetDate() {
		return retDate;
	}

	public HCILocationDataType getRetMode() {
		return retMode;
	}

	public String getRetTime() {
		return retTime;
	}

	public List<String> getTechMsgL() {
		return techMsgL;
	}

	public void setCommon(HCICommon common) {
		this.common = common;
	}

	public void setFilters(HCIOneFieldSearchFilters filters) {
		this.filters = filters;
	}

	public void setOutDate(String outDate) {
		this.outDate = outDate;
	}

	public void setOutMode(HCILocationDataType outMode) {
		this.outMode = outMode;
	}

	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}

	public void setPosReq(Boolean posReq) {
		this.posReq = posReq;
	}

	public void setReqL(List<HCIOneFieldSearchRequest> reqL) {
		this.reqL = reqL;
	}

	public void setRetDate(String retDate) {
		this.retDate = retDate;
	}

	public void setRetMode(HCILocationDataType retMode) {
		this.retMode = retMode;
	}

	public void setRetTime(String retTime) {
		this.retTime = retTime;
	}

	public void setTechMsgL(List<String> techMsgL) {
		this.techMsgL = techMsgL;
	}
}
