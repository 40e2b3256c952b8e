package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Each wire string equals its constant name. fromValue throws IllegalArgumentException for unknown
 * input or null.
 */
public enum HCIMessageContentType {

	@yb3("EMAIL")
	EMAIL("EMAIL"),
	@yb3("I")
	I("I"),
	@yb3("SMS")
	SMS("SMS"),
	@yb3("T")
	T("T"),
	@yb3("TEL")
	TEL("TEL"),
	@yb3("U")
	U("U"),
	@yb3("UNDEF")
	UNDEF("UNDEF");
	private final String value;
	private static Map<String, HCIMessageContentType> constants = new HashMap<String, HCIMessageContentType>();

	static {
		for (HCIMessageContentType c: values()) {
			constants.put(c.value, c);
		}
	}

	private HCIMessageContentType(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value;
	}

	public static HCIMessageContentType fromValue(String value) {
		HCIMessageContentType constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

}
