/*
 * Enum of seven constants, each carrying a string equal to its name; toString returns that string
 * and fromValue resolves it through a static map built when the class loads.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIMessageContentType {

	@EnumValue("EMAIL")
	EMAIL("EMAIL"),
	@EnumValue("I")
	I("I"),
	@EnumValue("SMS")
	SMS("SMS"),
	@EnumValue("T")
	T("T"),
	@EnumValue("TEL")
	TEL("TEL"),
	@EnumValue("U")
	U("U"),
	@EnumValue("UNDEF")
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

	/**
	 * Lookup is exact: "Email" or null is not found and throws IllegalArgumentException with that
	 * input as the message.
	 */
	public static HCIMessageContentType fromValue(String value) {
		HCIMessageContentType constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

}
