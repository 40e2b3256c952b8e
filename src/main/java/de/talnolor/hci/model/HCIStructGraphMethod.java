/*
 * Single-constant enum that converts between JOURNEY_COURSE and its string: fromValue looks the
 * string up in a static map, and toString returns it.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIStructGraphMethod {

	@EnumValue("JOURNEY_COURSE")
	JOURNEY_COURSE("JOURNEY_COURSE");
	private final String value;
	static private Map<String, HCIStructGraphMethod> constants = new HashMap<String, HCIStructGraphMethod>();

	static {
		for (HCIStructGraphMethod c : values()) {
			constants.put(c.value, c);
		}
	}

	private HCIStructGraphMethod(String value) {
		this.value = value;
	}

	/**
	 * Any other string, null included, throws IllegalArgumentException with that input as its
	 * message.
	 */
	static public HCIStructGraphMethod fromValue(String value) {
		HCIStructGraphMethod constant = constants.get(value);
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
