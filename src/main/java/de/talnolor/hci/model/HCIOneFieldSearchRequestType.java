package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire strings include underscores, as in STB_ARR. Lookup is exact, and unknown input or null
 * throws IllegalArgumentException.
 */
public enum HCIOneFieldSearchRequestType {

	@yb3("CON")
	CON("CON"),
	@yb3("MAP")
	MAP("MAP"),
	@yb3("STB_ARR")
	STB_ARR("STB_ARR"),
	@yb3("STB_DEP")
	STB_DEP("STB_DEP"),
	@yb3("TS")
	TS("TS"),
	@yb3("U")
	U("U");
	private final String value;
	private static Map<String, HCIOneFieldSearchRequestType> constants = new HashMap<String, HCIOneFieldSearchRequestType>();

	static {
		for (HCIOneFieldSearchRequestType c: values()) {
			constants.put(c.value, c);
		}
	}

	private HCIOneFieldSearchRequestType(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value;
	}

	public static HCIOneFieldSearchRequestType fromValue(String value) {
		HCIOneFieldSearchRequestType constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

}
