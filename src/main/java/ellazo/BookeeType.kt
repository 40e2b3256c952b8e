package ellazo

/**
 * What an entitlement was bought for: a ticket, a subscription, or a mobility booking (stored under these names).
 */
enum class BookeeType {
    UNKNOWN,
    TAXI,
    SCOOTER,
    MOPED,
    BIKE,
    CAR,
    TICKET,
    SUBSCRIPTION
}
