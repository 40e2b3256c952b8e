/*
 * Twenty-three filter type codes, each stored alongside its constant; the static block indexes
 * them by code so fromValue can resolve a string in one map lookup, and toString emits the same
 * code, making the two inverse for every constant.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimFilterType {

    @EnumValue("ADMIN")
    ADMIN("ADMIN"),
    @EnumValue("AFLD")
    AFLD("AFLD"),
    @EnumValue("CAT")
    CAT("CAT"),
    @EnumValue("CH")
    CH("CH"),
    @EnumValue("COMP")
    COMP("COMP"),
    @EnumValue("DEPT")
    DEPT("DEPT"),
    @EnumValue("EID")
    EID("EID"),
    @EnumValue("HIMCAT")
    HIMCAT("HIMCAT"),
    @EnumValue("HIMID")
    HIMID("HIMID"),
    @EnumValue("HIMTAG")
    HIMTAG("HIMTAG"),
    @EnumValue("LINE")
    LINE("LINE"),
    @EnumValue("LINEID")
    LINEID("LINEID"),
    @EnumValue("META")
    META("META"),
    @EnumValue("OPR")
    OPR("OPR"),
    @EnumValue("PID")
    PID("PID"),
    @EnumValue("PROD")
    PROD("PROD"),
    @EnumValue("REG")
    REG("REG"),
    @EnumValue("SENDER")
    SENDER("SENDER"),
    @EnumValue("SRC")
    SRC("SRC"),
    @EnumValue("STATION")
    STATION("STATION"),
    @EnumValue("TRAIN")
    TRAIN("TRAIN"),
    @EnumValue("TXT")
    TXT("TXT"),
    @EnumValue("UIC")
    UIC("UIC");
    private final String value;
    private static Map<String, HCIHimFilterType> constants = new HashMap<String, HCIHimFilterType>();

    static {
        // The codes are distinct, so the map holds one entry per constant; a new constant reusing
        // an existing code would overwrite that entry and make fromValue return the later one.
        for (HCIHimFilterType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIHimFilterType(String value) {
        this.value = value;
    }

    /**
     * Matching is on the whole string: "LINE" gives LINE and never LINEID, and an unlisted code
     * throws IllegalArgumentException.
     */
    public static HCIHimFilterType fromValue(String value) {
        HCIHimFilterType constant = constants.get(value);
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
