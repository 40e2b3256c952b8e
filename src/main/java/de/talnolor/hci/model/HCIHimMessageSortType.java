package de.talnolor.hci.model;

public enum HCIHimMessageSortType {
	/**
	 * Each ascending and descending pair sorts on the same key, so adding a key means adding both
	 * constants.
	 */
	@haf.EnumValue(value = "EVT_BEG_ASC") EVT_BEG_ASC("EVT_BEG_ASC"), //start of event (ascending)
	@haf.EnumValue(value = "EVT_BEG_DESC") EVT_BEG_DESC("EVT_BEG_DESC"), //start of event (descending)
	@haf.EnumValue(value = "EVT_END_ASC") EVT_END_ASC("EVT_END_ASC"), //end of event (ascending)
	@haf.EnumValue(value = "EVT_END_DESC") EVT_END_DESC("EVT_END_DESC"), //end of event (descending)
	@haf.EnumValue(value = "HID_ASC") HID_ASC("HID_ASC"), //ID (ascending)
	@haf.EnumValue(value = "HID_DESC") HID_DESC("HID_DESC"), //ID (descending)
	@haf.EnumValue(value = "LMOD_ASC") LMOD_ASC("LMOD_ASC"), //last modified (ascending)
	@haf.EnumValue(value = "LMOD_DESC") LMOD_DESC("LMOD_DESC"), //last modified (descending)
	@haf.EnumValue(value = "PRIO_ASC") PRIO_ASC("PRIO_ASC"), //priority (ascending)
	@haf.EnumValue(value = "PRIO_DESC") PRIO_DESC("PRIO_DESC"); //priority (descending)
	/**
	 * Filled once in the static block from values(), so every constant is reachable through
	 * fromValue with no extra registration.
	 */
	private static java.util.Map<String, HCIHimMessageSortType> constants = new java.util.HashMap<String, HCIHimMessageSortType>();

	static {
		for (HCIHimMessageSortType c : values()) {
			constants.put(c.value, c);
		}
	}

	private final String value;

	HCIHimMessageSortType(String v) {
		value = v;
	}

	/**
	 * Unknown or null input throws IllegalArgumentException rather than falling back to a default
	 * order.
	 */
	public static HCIHimMessageSortType fromValue(String v) {
		HCIHimMessageSortType c = constants.get(v);
		if (c == null) {
			throw new IllegalArgumentException(v);
		}
		return c;
	}

	public String toString() {
		return this.value;
	}
}
