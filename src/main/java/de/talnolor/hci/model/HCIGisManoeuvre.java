package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Manoeuvre codes matched by their exact wire strings; the lookup map is built once from values()
 * when the class loads, so adding a constant needs only its string, and two constants sharing a
 * string would leave only the later one reachable.
 */
public enum HCIGisManoeuvre {

    @yb3("CH")
    CH("CH"),

    @yb3("CIF")
    CIF("CIF"),

    @yb3("COF")
    COF("COF"),

    @yb3("EF")
    EF("EF"),

    @yb3("EL")
    EL("EL"),

    @yb3("ELD")
    ELD("ELD"),

    @yb3("ELU")
    ELU("ELU"),

    @yb3("EN")
    EN("EN"),

    @yb3("ER")
    ER("ER"),

    @yb3("ES")
    ES("ES"),

    @yb3("ESD")
    ESD("ESD"),

    @yb3("ESU")
    ESU("ESU"),

    @yb3("FOC")
    FOC("FOC"),

    @yb3("FOL")
    FOL("FOL"),

    @yb3("FOR")
    FOR("FOR"),

    @yb3("FR")
    FR("FR"),

    @yb3("HL")
    HL("HL"),

    @yb3("HR")
    HR("HR"),

    @yb3("KHL")
    KHL("KHL"),

    @yb3("KHR")
    KHR("KHR"),

    @yb3("KL")
    KL("KL"),

    @yb3("KR")
    KR("KR"),

    @yb3("KSL")
    KSL("KSL"),

    @yb3("KSR")
    KSR("KSR"),

    @yb3("LE")
    LE("LE"),

    @yb3("LF")
    LF("LF"),

    @yb3("LR")
    LR("LR"),

    @yb3("LV")
    LV("LV"),

    @yb3("NO")
    NO("NO"),

    @yb3("ON")
    ON("ON"),

    @yb3("RI")
    RI("RI"),

    @yb3("RL")
    RL("RL"),

    @yb3("RR")
    RR("RR"),

    @yb3("SIR")
    SIR("SIR"),

    @yb3("SL")
    SL("SL"),

    @yb3("SR")
    SR("SR"),

    @yb3("ST")
    ST("ST"),

    @yb3("STA")
    STA("STA"),

    @yb3("STD")
    STD("STD"),

    @yb3("STU")
    STU("STU"),

    @yb3("TLL")
    TLL("TLL"),

    @yb3("TLR")
    TLR("TLR"),

    @yb3("TO")
    TO("TO"),

    @yb3("TRL")
    TRL("TRL"),

    @yb3("TRR")
    TRR("TRR"),

    @yb3("UT")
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
        if (constant == null) {
            // Any code outside this list, including null, throws; parsing a response that carries
            // a newer code fails at this point.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the code itself, so the result round-trips through fromValue.
     */
    public String toString() {
        return this.value;
    }

}
