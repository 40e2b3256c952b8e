/*
 * Enum of five style-type codes whose string values equal their constant names, so toString and
 * name() give the same text.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIStyleType {

	@EnumValue("B")
	B("B"),
	@EnumValue("BI")
	BI("BI"),
	@EnumValue("I")
	I("I"),
	@EnumValue("N")
	N("N"),
	@EnumValue("U")
	U("U");
	private final String value;
	static private Map<String, HCIStyleType> constants = new HashMap<String, HCIStyleType>();

	static {
		for (HCIStyleType c : values()) {
			constants.put(c.value, c);
		}
	}

	private HCIStyleType(String value) {
		this.value = value;
	}

	/**
	 * Maps a code such as "BI" back to BI through the static map; unknown text or null throws
	 * IllegalArgumentException.
	 */
	static public HCIStyleType fromValue(String value) {
		HCIStyleType constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

	@Override
	public String toString() {
		return this.value;
	}

}
