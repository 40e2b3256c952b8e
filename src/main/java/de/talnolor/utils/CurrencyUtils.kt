package de.talnolor.utils

import android.content.Context
import ellazo.TextJoiner
import java.text.NumberFormat
import java.util.Locale

/**
 * Formats a price value using the correct currency symbol/format based on the given [currency] code.
 * @param price price in 1/100 of the given [currency]
 * @param currency three letter currency code (e.g. "EUR")
 * @param resourcePrefix will be combined with the [currency] (in upper case) - this combination of
 * strings has to match the id of a haf_string which should contain a format string for the given
 * [currency]. This format string will get a formatted price string as parameter and should return a
 * finished currency string based on it. Without such a string, price and currency are joined by a space.
 */
@JvmOverloads
fun Context.getCurrencyString(price: Int, currency: String?, resourcePrefix: String = "haf_currency_"): String {
    val numberFormat = NumberFormat.getInstance()
    numberFormat.minimumFractionDigits = 2
    // A negative price yields an empty price text, so only the currency or its format remains; 250
    // cents formats as "2.50" (locale separator).
    val priceText = if (price >= 0) numberFormat.format(price / 100f) else ""
    if (currency == null) {
        return priceText
    }
    return try {
        // Resource ids are looked up with the currency upper-cased under the root locale, so "eur"
        // matches the same id as "EUR" on any device locale.
        val id = getResourceStringId(resourcePrefix + currency.uppercase(Locale.ROOT))
        if (id != 0) {
            getString(id, priceText)
        } else {
            TextJoiner.join(priceText, " ", currency)
        }
    } catch (ex: Throwable) {
        TextJoiner.join(priceText, " ", currency)
    }
}
