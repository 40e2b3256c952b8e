/*
 * Converts between the three search mode constants and their strings; toString gives the string,
 * and fromValue returns the matching constant from a table built when the enum loads.
 */
package de.talnolor.hci.model;

public enum HCIHimSearchMode {
	@haf.EnumValue(value = "MATCH") MATCH("MATCH"),
	@haf.EnumValue(value = "NOMATCH") NOMATCH("NOMATCH"),
	@haf.EnumValue(value = "TFMATCH") TFMATCH("TFMATCH");
	private static java.util.Map<String, HCIHimSearchMode> constants = new java.util.HashMap<String, HCIHimSearchMode>();

	static {
		for (HCIHimSearchMode c : values()) {
			constants.put(c.value, c);
		}
	}

	private final String value;

	HCIHimSearchMode(String v) {
		value = v;
	}

	public static HCIHimSearchMode fromValue(String v) {
		HCIHimSearchMode c = constants.get(v);
		// Unknown input, including null or a string in a different case, throws instead of
		// returning null.
		if (c == null) {
			throw new IllegalArgumentException(v);
		}
		return c;
	}

	public String toString() {
		return this.value;
	}
}
