/*
 * Enum of four string-backed constants, FRST, LAST, OFF and STD; toString yields the string and
 * fromValue converts it back through a map built at class load.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIPTSearchMode {

	@EnumValue("FRST")
	FRST("FRST"),
	@EnumValue("LAST")
	LAST("LAST"),
	@EnumValue("OFF")
	OFF("OFF"),
	@EnumValue("STD")
	STD("STD");
	private final String value;
	private static Map<String, HCIPTSearchMode> constants = new HashMap<String, HCIPTSearchMode>();

	static {
		for (HCIPTSearchMode c: values()) {
			constants.put(c.value, c);
		}
	}

	private HCIPTSearchMode(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value;
	}

	/**
	 * The map lookup returns null for an unlisted string, and that null is turned into an
	 * IllegalArgumentException.
	 */
	public static HCIPTSearchMode fromValue(String value) {
		HCIPTSearchMode constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

}
