package de.talnolor.hci.model;

import haf.Element;

/**
 * A tariff filter, given by its type and value.
 */
public class HCITariffFilter {

	@Element
	private HCITariffFilterType type;
	/**
	 * Kept as free text; its meaning depends on the accompanying type.
	 */
	@Element
	private String value;

	public HCITariffFilterType getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public void setType(HCITariffFilterType value) {
		this.type = value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
