/*
 * Enum of the one-letter codes C, I, M and U, converted to text by toString and back by fromValue
 * using a static map filled at class load.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIMessageStyleType {

	@EnumValue("C")
	C("C"),
	@EnumValue("I")
	I("I"),
	@EnumValue("M")
	M("M"),
	@EnumValue("U")
	U("U");
	private final String value;
	private static Map<String, HCIMessageStyleType> constants = new HashMap<String, HCIMessageStyleType>();

	static {
		for (HCIMessageStyleType c: values()) {
			constants.put(c.value, c);
		}
	}

	private HCIMessageStyleType(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value;
	}

	/**
	 * Any string outside those four codes, lower case included, throws IllegalArgumentException.
	 */
	public static HCIMessageStyleType fromValue(String value) {
		HCIMessageStyleType constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

}
