/*
 * Turns remark-type codes into the 27 enum constants and back. The constructor stores each code,
 * the static block indexes them in a HashMap, fromValue looks a code up and toString returns it; U
 * is the type HCIRemark starts with when none is set.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIRemarkType {

    @EnumValue("A")
    A("A"),
    @EnumValue("B")
    B("B"),
    @EnumValue("C")
    C("C"),
    @EnumValue("D")
    D("D"),
    @EnumValue("ED")
    ED("ED"),
    @EnumValue("FN")
    FN("FN"),
    @EnumValue("G")
    G("G"),
    @EnumValue("H")
    H("H"),
    @EnumValue("I")
    I("I"),
    @EnumValue("K")
    K("K"),
    @EnumValue("L")
    L("L"),
    @EnumValue("LNC")
    LNC("LNC"),
    @EnumValue("M")
    M("M"),
    @EnumValue("N")
    N("N"),
    @EnumValue("O")
    O("O"),
    @EnumValue("P")
    P("P"),
    @EnumValue("Q")
    Q("Q"),
    @EnumValue("R")
    R("R"),
    @EnumValue("S")
    S("S"),
    @EnumValue("TAR")
    TAR("TAR"),
    @EnumValue("TLN")
    TLN("TLN"),
    @EnumValue("U")
    U("U"),
    @EnumValue("V")
    V("V"),
    @EnumValue("W")
    W("W"),
    @EnumValue("X")
    X("X"),
    @EnumValue("Y")
    Y("Y"),
    @EnumValue("Z")
    Z("Z");
    private final String value;
    /**
     * Built before the static block runs because it is declared first; swapping their order would
     * make the loop hit a null map.
     */
    private static Map<String, HCIRemarkType> constants = new HashMap<String, HCIRemarkType>();

    static {
        for (HCIRemarkType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIRemarkType(String value) {
        this.value = value;
    }

    public static HCIRemarkType fromValue(String value) {
        HCIRemarkType constant = constants.get(value);
        if (constant == null) {
            // Matching is exact: "TAR" resolves, while "T" or "tar" has no entry and throws.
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
