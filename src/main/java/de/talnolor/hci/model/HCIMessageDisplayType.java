/*
 * Four-constant enum (COL, EXP, HIDE, U) whose string form equals each name; toString emits it and
 * fromValue parses it back through a table filled once.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIMessageDisplayType {

	@EnumValue("COL")
	COL("COL"),
	@EnumValue("EXP")
	EXP("EXP"),
	@EnumValue("HIDE")
	HIDE("HIDE"),
	@EnumValue("U")
	U("U");
	private final String value;
	private static Map<String, HCIMessageDisplayType> constants = new HashMap<String, HCIMessageDisplayType>();

	static {
		// The map is populated in the static block because the enum constants are built before the
		// static map field is assigned.
		for (HCIMessageDisplayType c: values()) {
			constants.put(c.value, c);
		}
	}

	private HCIMessageDisplayType(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value;
	}

	public static HCIMessageDisplayType fromValue(String value) {
		HCIMessageDisplayType constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

}
