/*
 * Enumerates 46 manoeuvre codes, each carried as a short wire string spelled the same as its
 * constant. Parsing goes through fromValue, which looks the string up in a map filled once when
 * the class loads. Output goes through toString, which returns the stored string. The map is the
 * only place strings become constants, so a code not listed here cannot be parsed.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisManoeuvre {

    @EnumValue("CH")
    CH("CH"),

    @EnumValue("CIF")
    CIF("CIF"),

    @EnumValue("COF")
    COF("COF"),

    @EnumValue("EF")
    EF("EF"),

    @EnumValue("EL")
    EL("EL"),

    @EnumValue("ELD")
    ELD("ELD"),

    @EnumValue("ELU")
    ELU("ELU"),

    @EnumValue("EN")
    EN("EN"),

    @EnumValue("ER")
    ER("ER"),

    @EnumValue("ES")
    ES("ES"),

    @EnumValue("ESD")
    ESD("ESD"),

    @EnumValue("ESU")
    ESU("ESU"),

    @EnumValue("FOC")
    FOC("FOC"),

    @EnumValue("FOL")
    FOL("FOL"),

    @EnumValue("FOR")
    FOR("FOR"),

    @EnumValue("FR")
    FR("FR"),

    @EnumValue("HL")
    HL("HL"),

    @EnumValue("HR")
    HR("HR"),

    @EnumValue("KHL")
    KHL("KHL"),

    @EnumValue("KHR")
    KHR("KHR"),

    @EnumValue("KL")
    KL("KL"),

    @EnumValue("KR")
    KR("KR"),

    @EnumValue("KSL")
    KSL("KSL"),

    @EnumValue("KSR")
    KSR("KSR"),

    @EnumValue("LE")
    LE("LE"),

    @EnumValue("LF")
    LF("LF"),

    @EnumValue("LR")
    LR("LR"),

    @EnumValue("LV")
    LV("LV"),

    @EnumValue("NO")
    NO("NO"),

    @EnumValue("ON")
    ON("ON"),

    @EnumValue("RI")
    RI("RI"),

    @EnumValue("RL")
    RL("RL"),

    @EnumValue("RR")
    RR("RR"),

    @EnumValue("SIR")
    SIR("SIR"),

    @EnumValue("SL")
    SL("SL"),

    @EnumValue("SR")
    SR("SR"),

    @EnumValue("ST")
    ST("ST"),

    @EnumValue("STA")
    STA("STA"),

    @EnumValue("STD")
    STD("STD"),

    @EnumValue("STU")
    STU("STU"),

    @EnumValue("TLL")
    TLL("TLL"),

    @EnumValue("TLR")
    TLR("TLR"),

    @EnumValue("TO")
    TO("TO"),

    @EnumValue("TRL")
    TRL("TRL"),

    @EnumValue("TRR")
    TRR("TRR"),

    /**
     * The semicolon after the last constant ends the list; new codes go before it, and their
     * strings must stay distinct from all others.
     */
    @EnumValue("UT")
    UT("UT");
    private final String value;
    private static Map<String, HCIGisManoeuvre> constants = new HashMap<String, HCIGisManoeuvre>();

    static {
        for (HCIGisManoeuvre c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIGisManoeuvre(String value) {
        this.value = value;
    }

    public static HCIGisManoeuvre fromValue(String value) {
        HCIGisManoeuvre constant = constants.get(value);
        // Codes are matched exactly, so EL and el differ; an unknown code or null throws
        // IllegalArgumentException naming the value.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire code, not the constant name; here they coincide.
     */
    public String toString() {
        return this.value;
    }

}
