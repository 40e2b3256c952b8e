/*
 * Enum of three single-letter selection-mode codes, with fromValue and toString converting between
 * a constant and its one-letter string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCISubGroupSelectionMode {

	@EnumValue("M")
	M("M"),
	@EnumValue("S")
	S("S"),
	@EnumValue("U")
	U("U");
	private final String value;
	static private Map<String, HCISubGroupSelectionMode> constants = new HashMap<String, HCISubGroupSelectionMode>();

	static {
		// Fills the map once at class load, so fromValue("S") returns S, while any other string,
		// including lowercase "s", throws IllegalArgumentException.
		for (HCISubGroupSelectionMode c : values()) {
			constants.put(c.value, c);
		}
	}

	private HCISubGroupSelectionMode(String value) {
		this.value = value;
	}

	static public HCISubGroupSelectionMode fromValue(String value) {
		HCISubGroupSelectionMode constant = constants.get(value);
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
