/*
 * Maps the five authentication-type wire strings to enum constants and back. A static lookup map
 * is built once from values() when the class initializes, and toString yields the same string used
 * as the key.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * The supported authentication types
 * <p/>
 * <p>Java-Klasse für HCIAuthType.
 */
public enum HCIAuthType {

    /**
     * (Access ID)
     */
    @EnumValue("AID")
    AID("AID"),
    /**
     * (Cipher)
     */
    @EnumValue("CIP")
    CIP("CIP"),
    /**
     * (Hash)
     */
    @EnumValue("HASH")
    HASH("HASH"),
    /**
     * (Off) No authentication element is needed.
     */
    @EnumValue("OFF")
    OFF("OFF"),
    /**
     * (User)
     */
    @EnumValue("USER")
    USER("USER");
    private static Map<String, HCIAuthType> constants = new HashMap<String, HCIAuthType>();

    static {
        for (HCIAuthType c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIAuthType(String v) {
        value = v;
    }

    public static HCIAuthType fromValue(String v) {
        // Lookup is exact and case-sensitive, so "aid" or null matches nothing and raises
        // IllegalArgumentException with the input as its message.
        HCIAuthType constant = constants.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

}
