/*
 * Precomputes the display values of one station board row from a ListEntry, choosing departure or
 * arrival data by isDeparture. Time views and accessibility descriptions are built lazily on first
 * access and read countdownReferenceDays, which is declared after them. Subclasses supply update()
 * and may extend setExpanded().
 */
package ellazo

import android.text.SpannableStringBuilder
import android.view.View
import kotlin.Lazy

import de.talnolor.ui.view.StopTimeView
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils

/**
 * Holds data for a single station table item.
 */
abstract class StationBoardItem(
    @JvmField val formatter: StationBoardFormatter,
    @JvmField val entry: ListEntry,
    @JvmField val isDeparture: Boolean,
    @JvmField var isExpanded: Boolean,
    @JvmField val showExtraInfo: Boolean
) : StationTableItemBase {

    /**
     * Adapter over the StationBoardJourney message container for this stop; hasJourneyInfo is true
     * only when it holds at least one item.
     */
    @JvmField
    val journeyInfo = if (entry != null)
    NavigationMessageAdapter(formatter.context, MessageContainerProvider.getInstance(formatter.context).getContainer("StationBoardJourney"), entry.stop, false)
    else
        null
    @JvmField
    val hasJourneyInfo = journeyInfo != null && journeyInfo.itemCount > 0

    /**
     * Built like journeyInfo, but over the StationBoardJourneyInfo container.
     */
    @JvmField
    val journeyInfoList = if (entry != null)
    NavigationMessageAdapter(formatter.context, MessageContainerProvider.getInstance(formatter.context).getContainer("StationBoardJourneyInfo"), entry.stop, false)
    else
        null
    @JvmField
    val hasJourneyInfoList = journeyInfoList != null && journeyInfoList.itemCount > 0

    @JvmField
    val stop = entry.stop

    @JvmField
    val stopName = formatter.createStopName(stop, isDeparture)

    /**
     * Scheduled time of the side chosen by isDeparture; realtime values are used only in the
     * descriptions.
     */
    @JvmField
    val timeValue = if (isDeparture) stop.departureTime else stop.arrivalTime

    @JvmField
    val platformChanged = if (isDeparture) stop.hasDeparturePlatformChange else stop.hasArrivalPlatformChange

    /**
     * hasPlatform is false when this formatted text is null or empty.
     */
    @JvmField
    val platform = StringUtils.formatPlatform(
        formatter.context,
        if (isDeparture) stop.departurePlatform else stop.arrivalPlatform,
        de.talnolor.common.R.string.haf_descr_platform
    )

    @JvmField
    val hasPlatform = !platform.isNullOrEmpty()

    /**
     * The lazy block runs on first access, after construction, so countdownReferenceDays declared
     * further down is already set.
     */
    @JvmField
    val departureTimeView: Lazy<StopTimeView.Update> = lazy {
        StopTimeView.Update(
            stop,
            isDeparture,
            true,
            countdownReferenceDays
        )
    }

    @JvmField
    val arrivalTimeView: Lazy<StopTimeView.Update> = lazy {
        StopTimeView.Update(
            stop,
            isDeparture,
            false,
            countdownReferenceDays
        )
    }

    @JvmField
    val direction: CharSequence = StringUtils.getJourneyDirection(formatter.context, entry.journey, isDeparture)

    @JvmField
    val productIcon = ProductResourceProvider(formatter.context, entry.journey).drawable

    @JvmField
    val hasProductIcon = productIcon != null

    @JvmField
    var isVisible = true

    /**
     * Day count of the entry's date, used as the reference for countdown texts.
     */
    @JvmField
    val countdownReferenceDays = entry.date.daysSince1980()

    @JvmField
    var clickListener: View.OnClickListener? = null

    /**
     * Mixes the journey handle, stop name and concrete class name, so different subclasses for the
     * same journey and stop get different keys; collisions remain possible.
     */
    @JvmField
    val hashKey = "${entry.journey.handle}${stop.location.name}${this::class.qualifiedName}".hashCode()

    /**
     * Computed once on first access; the countdown and clock-time variants differ only in the time
     * phrase.
     */
    @JvmField
    val countdownContentDescription: Lazy<String> = lazy { createContentDescription(true) }

    @JvmField
    val timeContentDescription: Lazy<String> = lazy { createContentDescription(false) }

    open fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
    }

    abstract fun update()

    /**
     * Builds the spoken text in this order: arrivals or departures label, time phrase,
     * cancellation note, entry, direction, platform, platform-change note, optional stop name,
     * then the two message descriptions, each after a semicolon.
     */
    private fun createContentDescription(countdown: Boolean): String {

        val journeyInfo = journeyInfo
        val stop = entry.stop
        val mainStr = formatter.context.getString(if (isDeparture)
            de.talnolor.android.stationtable.R.string.haf_descr_stationlist_departures
        else
            de.talnolor.android.stationtable.R.string.haf_descr_stationlist_arrivals)
        val sb = SpannableStringBuilder(mainStr)
        val realtimeFormatter = RealtimeFormatter(formatter.context)
        realtimeFormatter.setCountdownReferenceDays(countdownReferenceDays)
        sb.append(" ")
        val schedule = if (isDeparture) stop.departureTime else stop.arrivalTime
        // Realtime value of the same side, passed with the scheduled time to the formatter.
        val optionaloptional = if (isDeparture) stop.rtDepartureTime else stop.rtArrivalTime
        sb.append(if (countdown) realtimeFormatter.getCountdownDescription(schedule,optionaloptional) else realtimeFormatter.getTimeDescription(schedule,optionaloptional))
        // The note is added when either side of the stop is cancelled, not only the side shown.
        val cancelled = if (stop.isArrivalCanceled || stop.isDepartureCanceled) "${formatter.context.getString(de.talnolor.android.stationtable.R.string.haf_descr_conn_connection_canceled)} " else ""
        sb.append(" ").append(cancelled)
        sb.append(JourneyTexts.getEntryDescription(formatter.context, stop.location, entry)).append(": ")
        sb.append(JourneyTexts.getDirectionDescription(formatter.context, entry.journey, isDeparture)).append(" ")
        val platform = StringUtils.getPlatformDescription(formatter.context, stop, isDeparture)
        if (!platform.isNullOrEmpty()) {
            sb.append(" ").append(platform)
        }
        sb.append(" ").append(if (platformChanged) formatter.context.getString(de.talnolor.android.stationtable.R.string.haf_descr_conn_connection_platform_changed) else "").append(" ")
        val extraInfo = if (showExtraInfo) {
            "; ${formatter.createStopName(stop, isDeparture)}"
        } else {
            ""
        }
        sb.append(extraInfo)
        val journeyInfoList = journeyInfoList
        if (journeyInfoList != null) {
            // journeyInfoList is described before journeyInfo, the reverse of their declaration
            // order.
            sb.append("; ").append(journeyInfoList.description)
        }
        if (journeyInfo != null) {
            sb.append("; ").append(journeyInfo.description)
        }
        return sb.toString()
    }
}
