/*
 * Two-value enum whose toString gives the string NONE or PROD; fromValue maps such a string back
 * through a table filled once at class load.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIMapOverlayType {

	@EnumValue("NONE")
	NONE("NONE"),
	@EnumValue("PROD")
	PROD("PROD");
	private final String value;
	private static Map<String, HCIMapOverlayType> constants = new HashMap<String, HCIMapOverlayType>();

	static {
		for (HCIMapOverlayType c: values()) {
			constants.put(c.value, c);
		}
	}

	private HCIMapOverlayType(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value;
	}

	/**
	 * Unknown strings, including null or "none" in lower case, throw IllegalArgumentException.
	 */
	public static HCIMapOverlayType fromValue(String value) {
		HCIMapOverlayType constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

}
