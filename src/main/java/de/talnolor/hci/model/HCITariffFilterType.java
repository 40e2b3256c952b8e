/*
 * Defines the single constant META, whose string is also its toString result. A static map built
 * once from values() lets fromValue turn a string back into a constant. Any unmatched string, null
 * included, makes fromValue throw IllegalArgumentException.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * FilterType describes the concrete type of filter.
 */
public enum HCITariffFilterType {

	@EnumValue("META")
	META("META");
	private final String value;
	private static Map<String, HCITariffFilterType> constants = new HashMap<String, HCITariffFilterType>();

	static {
		for (HCITariffFilterType c : values()) {
			constants.put(c.value, c);
		}
	}

	private HCITariffFilterType(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return this.value;
	}

	public static HCITariffFilterType fromValue(String value) {
		HCITariffFilterType constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

}
