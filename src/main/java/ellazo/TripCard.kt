package ellazo

import androidx.lifecycle.LiveData
import de.talnolor.android.R
import de.talnolor.utils.StringUtils
import de.talnolor.utils.Text

/**
 * The navigation pager's first card: the whole trip, before any section (section index -1, so the
 * map centres on the route's departure for it).
 */
class TripCard(connection: Connection, navigationProgress: LiveData<NavigationProgress>) :
    Card(connection, -1, navigationProgress) {

    override fun getHeaderText(progress: NavigationProgress?): Text {
        val duration = if (connection.duration == -1) 0 else connection.duration
        return Text.FromResource(
            R.string.haf_navigate_card_head_duration_format,
            StringUtils.formatDurationPdb(
                duration,
                if (duration >= 60) StringUtils.DurationFormatType.SHORT else StringUtils.DurationFormatType.NORMAL
            )
        )
    }
}
