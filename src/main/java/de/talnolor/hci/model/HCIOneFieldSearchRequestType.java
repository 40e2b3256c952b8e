/*
 * Six-constant enum used as the type of HCIOneFieldSearchRequest; each constant carries its name
 * as its string form, which toString writes and fromValue reads back through a static map.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIOneFieldSearchRequestType {

	@EnumValue("CON")
	CON("CON"),
	@EnumValue("MAP")
	MAP("MAP"),
	@EnumValue("STB_ARR")
	STB_ARR("STB_ARR"),
	@EnumValue("STB_DEP")
	STB_DEP("STB_DEP"),
	@EnumValue("TS")
	TS("TS"),
	@EnumValue("U")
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

	/**
	 * Exact match only: "STB_ARR" resolves, while "stb_arr" or null throws
	 * IllegalArgumentException.
	 */
	public static HCIOneFieldSearchRequestType fromValue(String value) {
		HCIOneFieldSearchRequestType constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

}
