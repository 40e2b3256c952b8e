/*
 * Maps the three strings "ERROR", "INCOMP" and "OK" to enum constants and back. A static table
 * built at class load serves fromValue, and toString returns the stored string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({ "unused" })
public enum HCISubscrResultCode {

    @EnumValue("ERROR")
    ERROR("ERROR"),
    @EnumValue("INCOMP")
    INCOMP("INCOMP"),
    @EnumValue("OK")
    OK("OK");
    private final String value;
    private static Map<String, HCISubscrResultCode> constants = new HashMap<String, HCISubscrResultCode>();

    static {
        // Runs after the three constants are created and stores each one under its string.
        for (HCISubscrResultCode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCISubscrResultCode(String value) {
        this.value = value;
    }
    
    // Case-sensitive: "OK" returns OK, while "ok", an empty string or null throws
    // IllegalArgumentException with the input as its message.
    public static HCISubscrResultCode fromValue(String value) {
        HCISubscrResultCode constant = constants.get(value);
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
