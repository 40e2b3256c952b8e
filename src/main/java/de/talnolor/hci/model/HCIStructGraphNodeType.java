/*
 * Enum of three node types, each carrying its own name as its string value; a static map filled
 * once at class load from values() lets fromValue turn a string back into its constant.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIStructGraphNodeType {

	@EnumValue("INTERMEDIATE")
	INTERMEDIATE("INTERMEDIATE"),
	@EnumValue("STATION")
	STATION("STATION"),
	@EnumValue("UNDEF")
	UNDEF("UNDEF");
	private final String value;
	static private Map<String, HCIStructGraphNodeType> constants = new HashMap<String, HCIStructGraphNodeType>();

	static {
		for (HCIStructGraphNodeType c : values()) {
			constants.put(c.value, c);
		}
	}

	private HCIStructGraphNodeType(String value) {
		this.value = value;
	}

	/**
	 * The lookup is exact and case-sensitive, so "station" throws IllegalArgumentException, as do
	 * null and any unknown string.
	 */
	static public HCIStructGraphNodeType fromValue(String value) {
		HCIStructGraphNodeType constant = constants.get(value);
		if (constant == null) {
			throw new IllegalArgumentException(value);
		} else {
			return constant;
		}
	}

	@Override
	public String toString() {
		return this.value;
	}

}
