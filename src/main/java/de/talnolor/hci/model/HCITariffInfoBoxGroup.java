/*
 * Groups info boxes and messages under a caption. Both lists start empty and are returned and
 * replaced by reference, so callers share them with this object, and a null passed to a setter is
 * later returned as is.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * A captioned group of tariff info boxes.
 */
public class HCITariffInfoBoxGroup {

	@Element
	private String caption;
	@Element
	private List<HCITariffInfoBox> tariffInfoBoxL = new ArrayList<HCITariffInfoBox>();
	@Element
	private List<HCIMessage> msgL = new ArrayList<HCIMessage>();

	public String getCaption() {
		return caption;
	}

	public List<HCIMessage> getMsgL() {
		return msgL;
	}

	public List<HCITariffInfoBox> getTariffInfoBoxL() {
		return tariffInfoBoxL;
	}

	public void setCaption(String value) {
		this.caption = value;
	}

	public void setMsgL(List<HCIMessage> value) {
		this.msgL = value;
	}

	public void setTariffInfoBoxL(List<HCITariffInfoBox> value) {
		this.tariffInfoBoxL = value;
	}

}
