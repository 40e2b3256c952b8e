package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimFilterType {

    @yb3("ADMIN")
    ADMIN("ADMIN"),
    @yb3("AFLD")
    AFLD("AFLD"),
    @yb3("CAT")
    CAT("CAT"),
    @yb3("CH")
    CH("CH"),
    @yb3("COMP")
    COMP("COMP"),
    @yb3("DEPT")
    DEPT("DEPT"),
    @yb3("EID")
    EID("EID"),
    @yb3("HIMCAT")
    HIMCAT("HIMCAT"),
    @yb3("HIMID")
    HIMID("HIMID"),
    @yb3("HIMTAG")
    HIMTAG("HIMTAG"),
    @yb3("LINE")
    LINE("LINE"),
    @yb3("LINEID")
    LINEID("LINEID"),
    @yb3("META")
    META("META"),
    @yb3("OPR")
    OPR("OPR"),
    @yb3("PID")
    PID("PID"),
    @yb3("PROD")
    PROD("PROD"),
    @yb3("REG")
    REG("REG"),
    @yb3("SENDER")
    SENDER("SENDER"),
    @yb3("SRC")
    SRC("SRC"),
    @yb3("STATION")
    STATION("STATION"),
    @yb3("TRAIN")
    TRAIN("TRAIN"),
    @yb3("TXT")
    TXT("TXT"),
    @yb3("UIC")
    UIC("UIC");
    private final String value;
    /**
     * Built once from all constants; each key equals that constant's wire string.
     */
    private static Map<String, HCIHimFilterType> constants = new HashMap<String, HCIHimFilterType>();

    static {
        for (HCIHimFilterType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIHimFilterType(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException for an unknown filter type, so a single new type from the
     * server fails the whole lookup unless it is added here.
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
        // Gives the wire string, which here equals name().
        return this.value;
    }

}
