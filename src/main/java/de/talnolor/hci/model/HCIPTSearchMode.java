package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Each wire string equals its constant name. fromValue throws IllegalArgumentException for null or
 * unlisted values.
 */
public enum HCIPTSearchMode {

	@yb3("FRST")
	FRST("FRST"),
	@yb3("LAST")
	LAST("LAST"),
	@yb3("OFF")
	OFF("OFF"),
	@yb3("STD")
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

	public static HCIPTSearchMode fromValue(String value) {
		HCIPTSearchMode constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

}
