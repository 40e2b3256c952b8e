package de.talnolor.data.ticketing;

/**
 * The type of an entitlement
 */
public enum EntitlementType {
    /**
     * Ways an entitlement can be represented.
     */
    HTML,
    LIB
}
