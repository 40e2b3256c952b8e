/*
 * Takes a usage's booking state properties only when they are the tier kind; otherwise returns
 * null.
 */
package de.talnolor.booking.viewmodel

import androidx.arch.core.util.Function
import de.talnolor.booking.service.TierBookingStateProperties
import de.talnolor.booking.service.UsageDto

internal class UsageToTierStateMapper : Function<UsageDto?, TierBookingStateProperties?> {
    override fun apply(usage: UsageDto?) = usage?.bookingState?.properties as? TierBookingStateProperties
}
