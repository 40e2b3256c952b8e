/*
 * Five-constant enum that HCIMessage stores in its type field; toString gives the string form, and
 * fromValue turns it back into a constant through a static lookup map.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIMessageType {

	@EnumValue("EXTC")
	EXTC("EXTC"),
	@EnumValue("HIM")
	HIM("HIM"),
	@EnumValue("REM")
	REM("REM"),
	@EnumValue("TRAF")
	TRAF("TRAF"),
	@EnumValue("UNDEF")
	UNDEF("UNDEF");
	private final String value;
	private static Map<String, HCIMessageType> constants = new HashMap<String, HCIMessageType>();

	static {
		for (HCIMessageType c: values()) {
			constants.put(c.value, c);
		}
	}

	private HCIMessageType(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value;
	}

	/**
	 * When the string is unknown or null, this throws IllegalArgumentException rather than
	 * returning UNDEF.
	 */
	public static HCIMessageType fromValue(String value) {
		HCIMessageType constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

}
