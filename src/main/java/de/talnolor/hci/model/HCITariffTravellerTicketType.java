/*
 * Converts ticket type strings DAILY, SHORT and SINGLE to enum constants and back. Each constant
 * keeps its string, which toString returns and which the static map uses as its lookup key.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>HCITariffTravellerTicketType enum
 * <p>
 * <p>Ticket type
 * <p>Values:
 * <ul>
 * <li>DAILY: Daily ticket
 * <li>SHORT: Short trip ticket
 * <li>SINGLE: Single ticket
 * </ul>
 */
public enum HCITariffTravellerTicketType {
    @EnumValue("DAILY")
    DAILY("DAILY"), @EnumValue("SHORT")
    SHORT("SHORT"), @EnumValue("SINGLE")
    SINGLE("SINGLE");
    private final String value;
    private static Map<String, HCITariffTravellerTicketType> constants = new HashMap<String, HCITariffTravellerTicketType>();

    static {
        // Runs once at class load, after every constant is built, because an enum constructor
        // cannot touch this static map.
        for (HCITariffTravellerTicketType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCITariffTravellerTicketType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCITariffTravellerTicketType fromValue(String value) {
        HCITariffTravellerTicketType constant = constants.get(value);
        if (constant == null) {
            // Matching is exact, so "daily" throws here.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
