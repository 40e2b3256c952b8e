/*
 * Fills a row with the departure and arrival times of a connection, plus an optional section line
 * and the arrival time of the last section in a range. update takes a two-element section index
 * range from ChecksumUtil.findTrainSectionRange. It compares the range's start with section 0 and
 * its end with the last section to decide whether the extra views show.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import de.talnolor.android.R
import de.talnolor.data.Stop
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils

class ConnectionStopRow(
    context: Context,
    group: ViewGroup,
    connection: Connection,
    params: RequestParams2?,
    private val showDepartureLabel: Boolean
) : StopTimeViewHolder(context, group, connection, params) {
    @SuppressLint("SetTextI18n")
    override fun update() {
        val sectionIndices = ChecksumUtil.findTrainSectionRange(connection)
        val departureStop: Stop = connection.getDepartureStop()
        val arrivalStop: Stop = connection.getArrivalStop()
        // When the request carries a journey, the departure time is hidden but still keeps its
        // space in the layout, because the view is made INVISIBLE and not GONE.
        if ((requestParams != null) && (requestParams!!.journey != null)) {
            departureTimeView.visibility = View.INVISIBLE
        } else {
            departureTimeView.visibility = View.VISIBLE
            // Outside the platform default, both time views get the am/pm minimum width so that
            // rows line up.
            if (!MainConfig.instance.platformDefault) {
                departureTimeView.minWidth = context.getResources().getDimension(R.dimen.haf_time_am_pm_width).toInt()
            }
            departureTimeView.setStop(departureStop, true)
        }
        if (!MainConfig.instance.platformDefault) {
            arrivalTimeView.minWidth = context.getResources().getDimension(R.dimen.haf_time_am_pm_width).toInt()
        }
        arrivalTimeView.setStop(arrivalStop, false)
        // The section line shows only when details are enabled, the view exists, a range was found
        // and its start is not section 0. A negative start still makes the view visible, but with
        // empty text.
        if (showSectionDetails && (sectionInfoView != null) && (sectionIndices != null) && (sectionIndices[0] != 0)) {
            val sectionJourney =
                (if (sectionIndices[0] < 0) null else connection.getSection(sectionIndices[0])) as? JourneyCardData
            val visibleText: CharSequence
            if (sectionJourney != null) {
                // This shadows the connection's departure stop. From here on it is the departure
                // stop of the range's first section.
                val departureStop: Stop = sectionJourney.getDepartureStop()
                val text = SpannableStringBuilder()
                visibleText = text
                if (this.showDepartureLabel) {
                    text.append(context.getResources().getString(R.string.haf_departure) + " ")
                }
                // The text is built as an optional departure label, then "name: ", then the
                // realtime time, the stop name and, if present, the platform.
                text.append("${sectionJourney.getName()}: ")
                val formatter = RealtimeFormatter(context)
                formatter.setRtIconResId(R.drawable.haf_rt_stboard)
                val reference =
                    RealtimeLineLabelBuilder(context, departureStop, formatter).getRealtimeText(
                        true,
                        false
                    )
                text.append(reference)
                text.append(" ")
                text.append(departureStop.location.name)
                // An empty formatted platform becomes null, so neither the platform nor its
                // leading space is appended.
                val platform: String? = StringUtils.formatPlatform(
                    context, departureStop.departurePlatform,
                    de.talnolor.common.R.string.haf_descr_platform
                ).takeIf { it.isNotEmpty() }
                if (platform != null) {
                    text.append(" ")
                    val text2 = context
                    if (departureStop.hasDeparturePlatformChange) {
                        val resourceId = R.color.haf_platform_changed
                        val color = ContextCompat.getColor(text2, resourceId)
                        val colorSpan = ForegroundColorSpan(color)
                        val flags = 17
                        // The start is taken before appending, so the colour span covers exactly
                        // the platform text when the platform has changed.
                        val start = text.length
                        text.append(platform)
                        text.setSpan(colorSpan, start, text.length, flags)
                    } else {
                        text.append(platform)
                    }
                }
            } else {
                visibleText = ""
            }
            sectionInfoView.text = visibleText
            sectionInfoView.visibility = View.VISIBLE
        } else if (sectionInfoView != null) {
            sectionInfoView.visibility = View.GONE
        }
        // Shows the arrival time of the section at the range end, unless that section is the last
        // one. For example, with 5 sections, an end of 2 shows section 2's arrival, while an end
        // of 4 hides the view.
        if (showSectionDetails && (lastSectionTimeView != null) && (sectionIndices != null) && (sectionIndices[1] != connection.sectionCount - 1)) {
            lastSectionTimeView.text = StringUtils.getStopTime(context, connection.getSection(sectionIndices[1]).getArrivalStop().arrivalTime, false)
            lastSectionTimeView.visibility = View.VISIBLE
        } else if (lastSectionTimeView != null) {
            lastSectionTimeView.visibility = View.GONE
        }
    }
}
