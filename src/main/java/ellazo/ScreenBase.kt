package ellazo

import android.content.Context
import de.talnolor.utils.getCurrencyString

/**
 * The booking screens' text formatter: a booking's title, price, duration and date with time.
 * Each booking kind's formatter overrides what it shows otherwise.
 */
open class ScreenBase(val context: Context) {

    open fun formatTitle(title: String?): String? = title

    /** A price in cents of the given currency (EUR when the server names none); null without an amount. */
    open fun formatPrice(amount: Int?, currency: String?): String? =
        amount?.let { context.getCurrencyString(it, currency ?: "EUR") }

    /** Whole minutes, as the device's locale writes them; null without a duration. */
    open fun formatDuration(minutes: Int?): String? = minutes?.let { "$it min" }

    open fun formatDateTime(iso8601: String?): String = iso8601 ?: ""
}
