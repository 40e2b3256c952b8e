package de.talnolor.ticketing

/**
 * The status the ticket server gives an entitlement (stored under these names).
 */
enum class EntitlementStatus {
    ACTIVE,
    EXPIRED,
    CANCELLED,
    VALID
}
