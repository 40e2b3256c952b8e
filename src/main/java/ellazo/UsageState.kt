package ellazo

import kotlinx.serialization.Serializable

/** The state of a booking's usage as the sales platform reports it (the booking status' state). */
@Serializable
enum class UsageState {
    NOT_USED,
    IN_USE,
    USAGE_ENDED,
    USAGE_ENDED_AND_PRICE_AVAILABLE,
    CANCELED,
    UNKNOWN
}

/** A usage that has ended or was cancelled gets no more updates; one in an unknown state still does. */
val UsageState?.isFinished: Boolean
    get() = this == UsageState.USAGE_ENDED || this == UsageState.USAGE_ENDED_AND_PRICE_AVAILABLE || this == UsageState.CANCELED
