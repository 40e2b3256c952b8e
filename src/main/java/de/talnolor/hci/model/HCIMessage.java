/*
 * Mutable holder for one message's annotated fields: Integer values such as remX, himX and extCX,
 * style, type and colour objects, three lists, and five fields with defaults. Every list starts as
 * an empty ArrayList, and each getter hands back the live object, so callers can fill the lists in
 * place. Setters store whatever is passed, including null.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIMessage {

	@Element
	private Integer extCX;
	@Element
	@Extensions({"DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
	private Integer fIdx;
	@Element
	private Integer fLocX;
	@Element
	private Integer himX;
	@Element
	private Integer remX;
	@Element
	private HCIMessageStyleType sty;
	@Element
	@Extensions({"DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
	private Integer tIdx;
	@Element
	private Integer tLocX;
	@Element
	private Integer trfMsgX;
	@Element
	private HCIColor txtC;
	@Element
	private HCIColor txtCDM;
	@Element
	private HCIMessageType type;
	/**
	 * Starts empty, not null; setChildRemXL replaces the list object itself, so a list set from
	 * outside stays shared with its caller.
	 */
	@Element
	private List<Integer> childRemXL=new ArrayList<Integer>();
	@Element
	private List<HCIMessageContentType> cntL=new ArrayList<HCIMessageContentType>();
	@Element
	private List<HCIMessageTagType> tagL=new ArrayList<HCIMessageTagType>();
	@Element
	@DefaultValue("U")
	private HCIMessageDisplayType dspl=HCIMessageDisplayType.U;
	/**
	 * Boxed fields with defaults hold their value on construction, but a setter can still put null
	 * here, and unboxing that later throws NullPointerException.
	 */
	@Element
	@DefaultValue("0")
	private Integer minor=0;
	@Element
	@DefaultValue("true")
	private Boolean persist=true;
	@Element
	@DefaultValue("0")
	private Integer prio=0;
	/**
	 * 2147483647 is Integer.MAX_VALUE, the largest value an int can hold, so any sort value set
	 * later is less than or equal to this default.
	 */
	@Element
	@DefaultValue("2147483647")
	private Integer sort=2147483647;


	public List<Integer> getChildRemXL() {
		return childRemXL;
	}

	public List<HCIMessageContentType> getCntL() {
		return cntL;
	}

	public HCIMessageDisplayType getDspl() {
		return dspl;
	}

	public Integer getExtCX() {
		return extCX;
	}

	public Integer getFIdx() {
		return fIdx;
	}

	public Integer getFLocX() {
		return fLocX;
	}

	public Integer getHimX() {
		return himX;
	}

	public Integer getMinor() {
		return minor;
	}

	public Boolean getPersist() {
		return persist;
	}

	public Integer getPrio() {
		return prio;
	}

	public Integer getRemX() {
		return remX;
	}

	public Integer getSort() {
		return sort;
	}

	public HCIMessageStyleType getSty() {
		return sty;
	}

	public Integer getTIdx() {
		return tIdx;
	}

	public Integer getTLocX() {
		return tLocX;
	}

	public List<HCIMessageTagType> getTagL() {
		return tagL;
	}

	public Integer getTrfMsgX() {
		return trfMsgX;
	}

	public HCIColor getTxtC() {
		return txtC;
	}

	public HCIColor getTxtCDM() {
		return txtCDM;
	}

	public HCIMessageType getType() {
		return type;
	}

	/**
	 * Stores the given list reference as is; passing null makes getChildRemXL return null instead
	 * of an empty list.
	 */
	public void setChildRemXL(List<Integer> childRemXL) {
		this.childRemXL = childRemXL;
	}

	public void setCntL(List<HCIMessageContentType> cntL) {
		this.cntL = cntL;
	}

	public void setDspl(HCIMessageDisplayType dspl) {
		this.dspl = dspl;
	}

	public void setExtCX(Integer extCX) {
		this.extCX = extCX;
	}

	public void setFIdx(Integer fIdx) {
		this.fIdx = fIdx;
	}

	public void setFLocX(Integer fLocX) {
		this.fLocX = fLocX;
	}

	public void setHimX(Integer himX) {
		this.himX = himX;
	}

	public void setMinor(Integer minor) {
		this.minor = minor;
	}

	public void setPersist(Boolean persist) {
		this.persist = persist;
	}

	public void setPrio(Integer prio) {
		this.prio = prio;
	}

	public void setRemX(Integer remX) {
		this.remX = remX;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setSty(HCIMessageStyleType sty) {
		this.sty = sty;
	}

	public void setTIdx(Integer tIdx) {
		this.tIdx = tIdx;
	}

	public void setTLocX(Integer tLocX) {
		this.tLocX = tLocX;
	}

	public void setTagL(List<HCIMessageTagType> tagL) {
		this.tagL = tagL;
	}

	/**
	 * The Integer index fields are not checked against type or against each other; any value,
	 * including null, is stored.
	 */
	public void setTrfMsgX(Integer trfMsgX) {
		this.trfMsgX = trfMsgX;
	}

	public void setTxtC(HCIColor txtC) {
		this.txtC = txtC;
	}

	public void setTxtCDM(HCIColor txtCDM) {
		this.txtCDM = txtCDM;
	}

	public void setType(HCIMessageType type) {
		this.type = type;
	}

}
