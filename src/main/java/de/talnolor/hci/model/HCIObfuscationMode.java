/*
 * Three-constant enum, ADDRESS_HNUM, OFF and SERVER_DEFAULT, each carrying its own name as a
 * string; toString returns that string and fromValue maps it back.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIObfuscationMode {

	@EnumValue("ADDRESS_HNUM")
	ADDRESS_HNUM("ADDRESS_HNUM"),
	@EnumValue("OFF")
	OFF("OFF"),
	@EnumValue("SERVER_DEFAULT")
	SERVER_DEFAULT("SERVER_DEFAULT");
	private final String value;
	private static Map<String, HCIObfuscationMode> constants = new HashMap<String, HCIObfuscationMode>();

	static {
		for (HCIObfuscationMode c: values()) {
			constants.put(c.value, c);
		}
	}

	private HCIObfuscationMode(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value;
	}

	/**
	 * Lookup goes through the static map, and an unmatched or null input throws
	 * IllegalArgumentException whose message is the input.
	 */
	public static HCIObfuscationMode fromValue(String value) {
		HCIObfuscationMode constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

}
