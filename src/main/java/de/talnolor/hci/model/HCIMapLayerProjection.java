package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

public enum HCIMapLayerProjection {

	@yb3("B")
	B("B"),
	@yb3("E")
	E("E"),
	@yb3("S")
	S("S"),
	@yb3("U")
	U("U"),
	@yb3("V")
	V("V"),
	@yb3("Z")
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
	 * Exact, case-sensitive lookup. An unknown string or null throws IllegalArgumentException
	 * instead of returning null.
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
