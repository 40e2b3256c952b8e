/*
 * Holds one info box as a mutable bean with three text fields, three boxed Integer fields
 * (fSecRefX, tSecRefX, icoX), a price, external content, a message list and two lists of Integer
 * references. Every field carries @Element and none has a default. The three lists start empty and
 * everything else stays null until set. Getters hand out stored references, and setters replace
 * them without copying or checks.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * TariffInfoBox represents information related to fares, with title, sub line, description and price. A filter reference list points to infobox specific filters.
 */
public class HCITariffInfoBox {

	@Element
	private String title;
	@Element
	private String subline;
	@Element
	private String description;
	@Element
	private Integer fSecRefX;
	@Element
	private Integer tSecRefX;
	@Element
	private Integer icoX;
	/**
	 * The elements are boxed Integers, so an entry can be null and unboxing it throws
	 * NullPointerException. Nothing here checks the values against any other list.
	 */
	@Element
	private List<Integer> cFltrRefL = new ArrayList<Integer>();
	@Element
	private List<Integer> fareSetRefL = new ArrayList<Integer>();
	@Element
	private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
	@Element
	private HCITariffPrice price;
	@Element
	private HCIExternalContent extCont;

	/**
	 * Returns the live list, so changes made through it alter this info box.
	 */
	public List<Integer> getCFltrRefL() {
		return cFltrRefL;
	}

	public String getDescription() {
		return description;
	}

	public HCIExternalContent getExtCont() {
		return extCont;
	}

	public Integer getFSecRefX() {
		return fSecRefX;
	}

	public List<Integer> getFareSetRefL() {
		return fareSetRefL;
	}

	public Integer getIcoX() {
		return icoX;
	}

	public List<HCIMessage> getMsgL() {
		return msgL;
	}

	public HCITariffPrice getPrice() {
		return price;
	}

	public String getSubline() {
		return subline;
	}

	public Integer getTSecRefX() {
		return tSecRefX;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Keeps the given reference. Passing null makes getCFltrRefL return null instead of an empty
	 * list.
	 */
	public void setCFltrRefL(List<Integer> value) {
		this.cFltrRefL = value;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public void setExtCont(HCIExternalContent value) {
		this.extCont = value;
	}

	public void setFSecRefX(Integer value) {
		this.fSecRefX = value;
	}

	public void setFareSetRefL(List<Integer> value) {
		this.fareSetRefL = value;
	}

	public void setIcoX(Integer value) {
		this.icoX = value;
	}

	public void setMsgL(List<HCIMessage> value) {
		this.msgL = value;
	}

	public void setPrice(HCITariffPrice value) {
		this.price = value;
	}

	public void setSubline(String value) {
		this.subline = value;
	}

	public void setTSecRefX(Integer value) {
		this.tSecRefX = value;
	}

	public void setTitle(String value) {
		this.title = value;
	}

}
