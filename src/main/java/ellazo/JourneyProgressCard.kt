/*
 * Presents one journey section of a connection as a card, with its stops, product, name,
 * destination and first stop's location, plus header and platform texts. The property initializers
 * all read journeySection, which casts the inherited section and throws IllegalArgumentException
 * when it is not JourneyCardData, so building a card for a non-journey section fails at
 * construction.
 */
package ellazo

import android.content.Context
import androidx.lifecycle.LiveData
import de.talnolor.data.Product
import de.talnolor.data.StopSequence
import de.talnolor.data.Timestamp
import de.talnolor.utils.CalendarUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.StyledLineResourceProvider
import de.talnolor.utils.Text

class JourneyProgressCard(connection: Connection, sectionIndex: Int, navigationProgress: LiveData<NavigationProgress>) : Card(connection, sectionIndex, navigationProgress) {

    val stops: StopSequence = journeySection.stops
    val product: Product = journeySection.journey.product
    val journeyName: String = journeySection.name
    val productDirection: String? = journeySection.journey.destination
    val locationText: String = firstStop.location.name

    fun getLineResourceProvider(context: Context): StyledLineResourceProvider =
        StyledLineResourceProvider.forDetails(context, journeySection)

    override fun getHeaderText(progress: NavigationProgress?): Text {
        val isInProgressJourney = (progress != null && progress.active && progress.sectionIndex == sectionIndex)
        // While navigation is active in this section, counts the stops from progress.stopIndex to
        // the end; 8 stops at stopIndex 3 give 5. Otherwise it counts all stops but the first, so
        // 8 give 7.
        val stopCount = if (isInProgressJourney) stops.size - progress!!.stopIndex else stops.size - 1
        // A null section yields -1.
        val timeRemaining = section?.let {
            if (isInProgressJourney)
                // While in progress, this is the minutes between the section's calendar time and
                // the current timestamp; otherwise it is the section duration passed through
                // ChecksumUtil.toMinutes, with a duration of -1 treated as 0.
                CalendarUtils.getSectionCalendar(connection, it, false).minutesBetween(Timestamp()).toInt()
            else
                ChecksumUtil.toMinutes(if (it.duration == -1) 0 else it.duration)
        } ?: -1
        // Durations of 60 minutes or more use the SHORT format, shorter ones NORMAL.
        val timeRemainingText = StringUtils.formatDurationMinutes(timeRemaining, if (timeRemaining >= 60) StringUtils.DurationFormatType.SHORT else StringUtils.DurationFormatType.NORMAL)
        val resId = if (isInProgressJourney) de.talnolor.android.R.plurals.haf_navigate_card_ride_x_stops_remaining else de.talnolor.android.R.plurals.haf_navigate_card_ride_x_stops_overall
        // stopCount both selects the plural form and is the first format argument, followed by the
        // duration text.
        return Text.FromPlurals(resId, stopCount,
                stopCount,
                Text.FromResource(de.talnolor.android.R.string.haf_navigate_card_head_duration_format, timeRemainingText),
        )
    }

    fun getPlatformText(startStop: Boolean): Text {
        // true picks the first stop's departure platform, false the last stop's arrival platform.
        return if (startStop)
            StringUtils.formatPlatform(firstStop.departurePlatform, de.talnolor.common.R.string.haf_descr_platform)
        else
            StringUtils.formatPlatform(lastStop.arrivalPlatform, de.talnolor.common.R.string.haf_descr_platform)
    }

    val journeySection: JourneyCardData
        get() = section as? JourneyCardData ?: throw IllegalArgumentException("section $sectionIndex is not a journey")
}
