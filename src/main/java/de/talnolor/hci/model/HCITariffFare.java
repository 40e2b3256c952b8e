/*
 * Holds one tariff fare as a plain mutable bean made of strings, boxed Integer fields, boxed
 * flags, a price, filter properties, three lists and two external-content objects. Every field
 * carries @Element, and some also carry @Extensions or @DefaultValue. The constructor sets the
 * seven flags that have @DefaultValue("false") to FALSE. Every other field starts null, except the
 * three lists, which start empty. Getters return each field as stored and setters overwrite it
 * without checks, so no rule ties one field to another.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a single tariff fare.
 */
public class HCITariffFare {

	@Element
	private String desc;
	/**
	 * The Extensions list names the versions in which this field applies; fields without it carry no such
	 * restriction.
	 */
	@Element
	@Extensions({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a" })
	private String targetCtx;
	@Element
	private String descOverv;

	@Element
	private String dtl;
	@Element
	@Extensions({ "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a" })
	private String retDesc;
	@Element
	@Extensions({ "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a" })
	private String retDescOverv;
	/**
	 * This boxed Integer stays null until set, so reading it into an int without a null check
	 * throws NullPointerException.
	 */
	@Element
	@Extensions({ "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a" })
	private Integer retPrice;
	@Element
	@DefaultValue("false")
	@Extensions({ "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a" })
	private Boolean retPriceIsCompletePrice;
	@Element
	private String name;
	@Element
	private String verbundName;
	@Element
	private String addData;
	@Element
	private Integer tSecRefX;

	@Element
	private Integer fSecRefX;

	@Element
	private Integer tStopRefX;

	@Element
	private Integer fStopRefX;
	/**
	 * This is one of the seven flags whose false default the constructor mirrors. A setter may
	 * still store null, after which getIsFromPrice returns null.
	 */
	@Element
	@DefaultValue("false")
	private Boolean isFromPrice;
	@Element
	@DefaultValue("false")
	private Boolean isPartPrice;
	@Element
	private String bookStatus;
	@Element
	@DefaultValue("false")
	@Extensions({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a" })
	private Boolean isUpsell;
	@Element
	@DefaultValue("false")
	private Boolean circa;
	@Element
	private String addHint;
	@Element
	@DefaultValue("false")
	@Extensions({ "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a" })
	private Boolean hasCity;
	@Element
	@DefaultValue("false")
	private Boolean isBookable;
	@Element
	private Integer dtlStyleX;
	@Element
	private Integer hdrStyleX;
	@Element
	private Integer icoX;
	@Element
	private HCITariffPrice price;
	@Element
	private HCITariffFilterProps filterProps;
	/**
	 * The three lists start as empty ArrayLists, so on a new instance their getters return a
	 * non-null list unless a setter has stored null.
	 */
	@Element
	private List<HCIClientFilterData> cFltrDataL = new ArrayList<HCIClientFilterData>();
	@Element
	private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
	@Element
	private List<HCITariffTicket> ticketL = new ArrayList<HCITariffTicket>();
	@Element
	private HCIExternalContent extCont;
	@Element
	private HCIExternalContent infoExt;
	@Element
	@Extensions("DB.R22.04.a")
	private Boolean fahrrad;

	/**
	 * One Boolean.FALSE reference is shared across seven flags. Boolean is immutable, and setters
	 * replace the reference rather than change it, so the sharing has no effect.
	 */
	public HCITariffFare() {
		Boolean b = Boolean.FALSE;
		circa = b;
		hasCity = b;
		isBookable = b;
		isFromPrice = b;
		isPartPrice = b;
		isUpsell = b;
		retPriceIsCompletePrice = b;
	}

	public String getAddData() {
		return addData;
	}

	public String getAddHint() {
		return addHint;
	}

	public String getBookStatus() {
		return bookStatus;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries changes this fare
	 * directly.
	 */
	public List<HCIClientFilterData> getCFltrDataL() {
		return cFltrDataL;
	}

	/**
	 * Returns null if setCirca was given null, so callers unboxing to boolean need a null check.
	 */
	public Boolean getCirca() {
		return circa;
	}

	public String getDesc() {
		return desc;
	}

	public String getDescOverv() {
		return descOverv;
	}

	public String getDtl() {
		return dtl;
	}

	public Integer getDtlStyleX() {
		return dtlStyleX;
	}

	public HCIExternalContent getExtCont() {
		return extCont;
	}

	public Integer getFSecRefX() {
		return fSecRefX;
	}

	public Integer getFStopRefX() {
		return fStopRefX;
	}

	/**
	 * Returns null unless setFahrrad was called, because neither the declaration nor the
	 * constructor assigns this field.
	 */
	public Boolean getFahrrad() {
		return fahrrad;
	}

	public HCITariffFilterProps getFilterProps() {
		return filterProps;
	}

	public Boolean getHasCity() {
		return hasCity;
	}

	public Integer getHdrStyleX() {
		return hdrStyleX;
	}

	public Integer getIcoX() {
		return icoX;
	}

	public HCIExternalContent getInfoExt() {
		return infoExt;
	}

	public Boolean getIsBookable() {
		return isBookable;
	}

	public Boolean getIsFromPrice() {
		return isFromPrice;
	}

	public Boolean getIsPartPrice() {
		return isPartPrice;
	}

	public Boolean getIsUpsell() {
		return isUpsell;
	}

	public List<HCIMessage> getMsgL() {
		return msgL;
	}

	public String getName() {
		return name;
	}

	public HCITariffPrice getPrice() {
		return price;
	}

	public String getRetDesc() {
		return retDesc;
	}

	public String getRetDescOverv() {
		return retDescOverv;
	}

	public Integer getRetPrice() {
		return retPrice;
	}

	public Boolean getRetPriceIsCompletePrice() {
		return retPriceIsCompletePrice;
	}

	public Integer getTSecRefX() {
		return tSecRefX;
	}

	public Integer getTStopRefX() {
		return tStopRefX;
	}

	public String getTargetCtx() {
		return targetCtx;
	}

	public List<HCITariffTicket> getTicketL() {
		return ticketL;
	}

	public String getVerbundName() {
		return verbundName;
	}

	public void setAddData(String value) {
		this.addData = value;
	}

	public void setAddHint(String value) {
		this.addHint = value;
	}

	public void setBookStatus(String value) {
		this.bookStatus = value;
	}

	/**
	 * Stores the caller's list reference as is, so later changes made through either reference are
	 * shared. A null argument makes getCFltrDataL return null.
	 */
	public void setCFltrDataL(List<HCIClientFilterData> value) {
		this.cFltrDataL = value;
	}

	public void setCirca(Boolean value) {
		this.circa = value;
	}

	public void setDesc(String value) {
		this.desc = value;
	}

	public void setDescOverv(String value) {
		this.descOverv = value;
	}

	public void setDtl(String value) {
		this.dtl = value;
	}

	public void setDtlStyleX(Integer value) {
		this.dtlStyleX = value;
	}

	public void setExtCont(HCIExternalContent value) {
		this.extCont = value;
	}

	public void setFSecRefX(Integer value) {
		this.fSecRefX = value;
	}

	public void setFStopRefX(Integer value) {
		this.fStopRefX = value;
	}

	public void setFahrrad(Boolean value) {
		this.fahrrad = value;
	}

	public void setFilterProps(HCITariffFilterProps value) {
		this.filterProps = value;
	}

	public void setHasCity(Boolean value) {
		this.hasCity = value;
	}

	public void setHdrStyleX(Integer value) {
		this.hdrStyleX = value;
	}

	public void setIcoX(Integer value) {
		this.icoX = value;
	}

	public void setInfoExt(HCIExternalContent value) {
		this.infoExt = value;
	}

	public void setIsBookable(Boolean value) {
		this.isBookable = value;
	}

	public void setIsFromPrice(Boolean value) {
		this.isFromPrice = value;
	}

	public void setIsPartPrice(Boolean value) {
		this.isPartPrice = value;
	}

	public void setIsUpsell(Boolean value) {
		this.isUpsell = value;
	}

	public void setMsgL(List<HCIMessage> value) {
		this.msgL = value;
	}

	public void setName(String value) {
		this.name = value;
	}

	public void setPrice(HCITariffPrice value) {
		this.price = value;
	}

	public void setRetDesc(String value) {
		this.retDesc = value;
	}

	public void setRetDescOverv(String value) {
		this.retDescOverv = value;
	}

	public void setRetPrice(Integer value) {
		this.retPrice = value;
	}

	public void setRetPriceIsCompletePrice(Boolean value) {
		this.retPriceIsCompletePrice = value;
	}

	public void setTSecRefX(Integer value) {
		this.tSecRefX = value;
	}

	public void setTStopRefX(Integer value) {
		this.tStopRefX = value;
	}

	public void setTargetCtx(String value) {
		this.targetCtx = value;
	}

	/**
	 * Replaces the list reference, so tickets held only in the previous list are no longer
	 * reachable through this fare.
	 */
	public void setTicketL(List<HCITariffTicket> value) {
		this.ticketL = value;
	}

	public void setVerbundName(String value) {
		this.verbundName = value;
	}

}
