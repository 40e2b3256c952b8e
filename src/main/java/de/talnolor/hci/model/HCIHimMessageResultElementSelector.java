/*
 * Turns the three result selector strings into constants and back through a static table filled
 * when the enum loads; toString yields the exact string that fromValue accepts.
 */
package de.talnolor.hci.model;

public enum HCIHimMessageResultElementSelector {
	@haf.EnumValue(value = "ALL") ALL("ALL"),
	@haf.EnumValue(value = "BASIC") BASIC("BASIC"),
	@haf.EnumValue(value = "BASIC_WITH_MOD_TIMESTAMP") BASIC_WITH_MOD_TIMESTAMP("BASIC_WITH_MOD_TIMESTAMP");
	private static java.util.Map<String, HCIHimMessageResultElementSelector> constants = new java.util.HashMap<String, HCIHimMessageResultElementSelector>();

	static {
		// Runs only after every constant exists; the map is declared after the constants, so it
		// would still be null inside the constructor.
		for (HCIHimMessageResultElementSelector c : values()) {
			constants.put(c.value, c);
		}
	}

	private final String value;

	HCIHimMessageResultElementSelector(String v) {
		value = v;
	}

	public static HCIHimMessageResultElementSelector fromValue(String v) {
		HCIHimMessageResultElementSelector c = constants.get(v);
		if (c == null) {
			throw new IllegalArgumentException(v);
		}
		return c;
	}

	public String toString() {
		return this.value;
	}
}
