/*
 * Enumerates the accepted version strings, from "1.00" through "1.57" in steps of 0.01 plus
 * "1.66", and converts between each string and its constant. Constant names replace the dot with
 * an underscore and add a leading underscore, because a Java identifier cannot start with a digit
 * or contain a dot. fromValue resolves a string through a table filled at class load. toString
 * returns the dotted string, for example "1.05" for _1_05, rather than the constant name.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIVersion {

    @EnumValue("1.00")
    _1_00("1.00"),
    @EnumValue("1.01")
    _1_01("1.01"),
    @EnumValue("1.02")
    _1_02("1.02"),
    @EnumValue("1.03")
    _1_03("1.03"),
    @EnumValue("1.04")
    _1_04("1.04"),
    @EnumValue("1.05")
    _1_05("1.05"),
    @EnumValue("1.06")
    _1_06("1.06"),
    @EnumValue("1.07")
    _1_07("1.07"),
    @EnumValue("1.08")
    _1_08("1.08"),
    @EnumValue("1.09")
    _1_09("1.09"),
    @EnumValue("1.10")
    _1_10("1.10"),
    @EnumValue("1.11")
    _1_11("1.11"),
    @EnumValue("1.12")
    _1_12("1.12"),
    @EnumValue("1.13")
    _1_13("1.13"),
    @EnumValue("1.14")
    _1_14("1.14"),
    @EnumValue("1.15")
    _1_15("1.15"),
    @EnumValue("1.16")
    _1_16("1.16"),
    @EnumValue("1.17")
    _1_17("1.17"),
    @EnumValue("1.18")
    _1_18("1.18"),
    @EnumValue("1.19")
    _1_19("1.19"),
    @EnumValue("1.20")
    _1_20("1.20"),
    @EnumValue("1.21")
    _1_21("1.21"),
    @EnumValue("1.22")
    _1_22("1.22"),
    @EnumValue("1.23")
    _1_23("1.23"),
    @EnumValue("1.24")
    _1_24("1.24"),
    @EnumValue("1.25")
    _1_25("1.25"),
    @EnumValue("1.26")
    _1_26("1.26"),
    @EnumValue("1.27")
    _1_27("1.27"),
    @EnumValue("1.28")
    _1_28("1.28"),
    @EnumValue("1.29")
    _1_29("1.29"),
    @EnumValue("1.30")
    _1_30("1.30"),
    @EnumValue("1.31")
    _1_31("1.31"),
    @EnumValue("1.32")
    _1_32("1.32"),
    @EnumValue("1.33")
    _1_33("1.33"),
    @EnumValue("1.34")
    _1_34("1.34"),
    @EnumValue("1.35")
    _1_35("1.35"),
    @EnumValue("1.36")
    _1_36("1.36"),
    @EnumValue("1.37")
    _1_37("1.37"),
    @EnumValue("1.38")
    _1_38("1.38"),
    @EnumValue("1.39")
    _1_39("1.39"),
    @EnumValue("1.40")
    _1_40("1.40"),
    @EnumValue("1.41")
    _1_41("1.41"),
    @EnumValue("1.42")
    _1_42("1.42"),
    @EnumValue("1.43")
    _1_43("1.43"),
    @EnumValue("1.44")
    _1_44("1.44"),
    @EnumValue("1.45")
    _1_45("1.45"),
    @EnumValue("1.46")
    _1_46("1.46"),
    @EnumValue("1.47")
    _1_47("1.47"),
    @EnumValue("1.48")
    _1_48("1.48"),
    @EnumValue("1.49")
    _1_49("1.49"),
    @EnumValue("1.50")
    _1_50("1.50"),
    @EnumValue("1.51")
    _1_51("1.51"),
    @EnumValue("1.52")
    _1_52("1.52"),
    @EnumValue("1.53")
    _1_53("1.53"),
    @EnumValue("1.54")
    _1_54("1.54"),
    @EnumValue("1.55")
    _1_55("1.55"),
    @EnumValue("1.56")
    _1_56("1.56"),
    @EnumValue("1.57")
    _1_57("1.57"),
    /**
     * The listing jumps from 1.57 to 1.66, so "1.58" through "1.65" have no constant and fromValue
     * rejects them; declared last, _1_66 has the highest ordinal, 58, so compareTo ranks it above
     * every other constant.
     */
    @EnumValue("1.66")
    _1_66("1.66");

    private static Map<String, HCIVersion> constants = new HashMap<String, HCIVersion>();

    static {
        for (HCIVersion c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIVersion(String value) {
        this.value = value;
    }

    /**
     * Matches the exact text, so the two-digit form matters: fromValue("1.10") returns _1_10,
     * while "1.1" or "1.010" throws IllegalArgumentException.
     */
    public static HCIVersion fromValue(String value) {
        HCIVersion constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
