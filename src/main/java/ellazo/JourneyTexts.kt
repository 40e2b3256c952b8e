package ellazo

import android.content.Context
import de.talnolor.data.Journey
import de.talnolor.data.Location
import de.talnolor.utils.StringUtils

/**
 * Spoken texts of a station board row (its content description): which line it is and where the
 * journey goes to or comes from.
 */
object JourneyTexts {

    /** Returns the row's line: its product's name, or its line number when the product has no name. */
    @JvmStatic
    fun getEntryDescription(context: Context, location: Location, entry: ListEntry): String =
        entry.journey.product.name ?: entry.journey.product.lineNumber.orEmpty()

    /** Returns the journey's destination on a departure board, its origin on an arrival board. */
    @JvmStatic
    fun getDirectionDescription(context: Context, journey: Journey, isDeparture: Boolean): String =
        StringUtils.getJourneyDirection(context, journey, isDeparture)?.toString().orEmpty()
}
