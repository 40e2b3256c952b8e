/*
 * Maps each one-letter string to its constant and back: toString gives the string, and fromValue
 * finds the constant through a lookup table built once when the enum loads.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIMapLayerProjection {

	@EnumValue("B")
	B("B"),
	@EnumValue("E")
	E("E"),
	@EnumValue("S")
	S("S"),
	@EnumValue("U")
	U("U"),
	@EnumValue("V")
	V("V"),
	@EnumValue("Z")
	Z("Z");
	private final String value;
	private static Map<String, HCIMapLayerProjection> constants = new HashMap<String, HCIMapLayerProjection>();

	static {
		for (HCIMapLayerProjection c: values()) {
			constants.put(c.value, c);
		}
	}

	private HCIMapLayerProjection(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value;
	}

	/**
	 * The match is exact and case-sensitive, so "e" or null is not found and throws
	 * IllegalArgumentException carrying the input as its message.
	 */
	public static HCIMapLayerProjection fromValue(String value) {
		HCIMapLayerProjection constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

}
