/*
 * Maps a DisplayMode to its taxi booking label string by ordinal.
 */
package ellazo

import de.talnolor.spf.R

class TaxiLabelResolver(private val resolver: TaxiBookingFormatter) : (DisplayMode) -> String {
    override fun invoke(category: DisplayMode): String {
        // Only ordinals 0 and 1 have labels, and any other constant throws
        // InvalidPayloadException.
        return when (category.ordinal) {
            0 -> resolver.context.getString(R.string.haf_xbook_taxi_grossraum)
            1 -> resolver.context.getString(R.string.haf_xbook_taxi_umwelt)
            else -> throw InvalidPayloadException()
        }
    }
}
