/*
 * Serializable metadata for one entitlement, with two derived flags that are each computed once,
 * on first read, through lazy delegates. isExpired takes its answer from the entitlement status
 * when remote storage is configured, and otherwise from the validity timestamps.
 */
package de.talnolor.data.ticketing

import de.talnolor.app.MainConfig
import de.talnolor.data.Timestamp
import de.talnolor.ticketing.EntitlementStatus
import ellazo.BookeeType
import ellazo.EntitlementDisplayState
import ellazo.LoadingState
import ellazo.TicketOption
import java.util.Calendar
import kotlinx.serialization.Serializable

@Serializable
data class EntitlementMeta (
    val id: String,
    val sortingIndex: Int = -1,
    val name: String? = null,
    val info: String? = null,
    val price: String? = null,
    val providerIconUrl: String? = null,
    val loadURL: String? = null,
    val errorURL: String? = null,
    val entitlementObjectType: EntitlementType? = null,
    val loadingState: LoadingState? = null,
    val httpStatus: Int = 0,
    val purchasedAt: Long = 0L,
    val validFrom: Long = 0L,
    val validUntil: Long = 0L,
    val entitlementStatus: EntitlementStatus? = null,
    val bookingId: String? = null,

    val entitlementOptions: List<TicketOption> = emptyList(),
    val displayState: EntitlementDisplayState? = null,
    var bookeeType: BookeeType? = BookeeType.UNKNOWN
) {
    /**
     * Cached on first read, so a later change to the mutable bookeeType does not update it; null,
     * UNKNOWN and any other non-ticket, non-subscription type count as bookings.
     */
    val isBooking: Boolean by lazy {
        bookeeType != BookeeType.TICKET && bookeeType != BookeeType.SUBSCRIPTION
    }

    val isExpired: Boolean by lazy {
        // The config flag is read once per instance.
        val isRemote = MainConfig.instance.getBoolean("USE_REMOTE_ENTITLEMENT_STORAGE", false)
        if (isRemote)
            entitlementStatus === EntitlementStatus.EXPIRED || entitlementStatus === EntitlementStatus.CANCELLED
        else if (validUntil > 0)
            // One day is added to validUntil, so the entitlement still counts as valid for one day
            // past that time.
            Timestamp.isInPast(Timestamp(Timestamp(validUntil)).apply { addDays(1) })
        else if (validFrom > 0)
            // 23:59:59 plus one second gives the start of the next day, so the entitlement expires
            // only after the whole validFrom day has passed.
            Timestamp.isInPast(Timestamp(validFrom).apply {
                setField(Calendar.HOUR_OF_DAY, 23)
                setField(Calendar.MINUTE, 59)
                setField(Calendar.SECOND, 59)
                addSeconds(1)
            })
        else
            false
    }
}
