package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Type codes are one to three letters, and fromValue matches them exactly and case-sensitively. U
 * is the default type used by HCIRemark.
 */
public enum HCIRemarkType {

    @yb3("A")
    A("A"),
    @yb3("B")
    B("B"),
    @yb3("C")
    C("C"),
    @yb3("D")
    D("D"),
    @yb3("ED")
    ED("ED"),
    @yb3("FN")
    FN("FN"),
    @yb3("G")
    G("G"),
    @yb3("H")
    H("H"),
    @yb3("I")
    I("I"),
    @yb3("K")
    K("K"),
    @yb3("L")
    L("L"),
    @yb3("LNC")
    LNC("LNC"),
    @yb3("M")
    M("M"),
    @yb3("N")
    N("N"),
    @yb3("O")
    O("O"),
    @yb3("P")
    P("P"),
    @yb3("Q")
    Q("Q"),
    @yb3("R")
    R("R"),
    @yb3("S")
    S("S"),
    @yb3("TAR")
    TAR("TAR"),
    @yb3("TLN")
    TLN("TLN"),
    @yb3("U")
    U("U"),
    @yb3("V")
    V("V"),
    @yb3("W")
    W("W"),
    @yb3("X")
    X("X"),
    @yb3("Y")
    Y("Y"),
    @yb3("Z")
    Z("Z");
    private final String value;
    private static Map<String, HCIRemarkType> constants = new HashMap<String, HCIRemarkType>();

    static {
        for (HCIRemarkType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIRemarkType(String value) {
        this.value = value;
    }

    /**
     * Any code outside this list, including null or a lower-case form, makes this throw
     * IllegalArgumentException; there is no fallback to U.
     */
    public static HCIRemarkType fromValue(String value) {
        HCIRemarkType constant = constants.get(value);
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
