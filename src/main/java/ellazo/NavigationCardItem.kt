/*
 * Navigation card for one section of a connection. The constructor finds the next journey section
 * after it, and any check-in section directly before or check-out section directly after it. Those
 * neighbours decide which indices previous/next navigation moves to, and whether the card counts
 * as the last section. Header text is chosen on each call from the section's type and position,
 * using its distance and a formatted duration.
 */
package ellazo

import androidx.lifecycle.LiveData
import de.talnolor.android.R
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.Product
import de.talnolor.data.Stop
import de.talnolor.utils.StringUtils
import de.talnolor.utils.Text

class NavigationCardItem(
    connection: Connection, index: Int,
    navigationProgress: LiveData<NavigationProgress>
) : Card(
    connection, index,
    navigationProgress
) {

    val journeySection: JourneyCardData?
    val journeyConnection: Product?
    val journeyDistance: Stop?
    val previousSection: IvSection?
    val previousSectionText: Text?
    val nextSection: IvSection?
    val nextSectionText: Text?

    val hasPrevious: Boolean
    val hasNext: Boolean

    val isLastSection: Boolean

    private val previousIndex: Int
    private val nextIndex: Int

    init {
        // Scans forward from index + 1 and takes the first JourneyCardData. The result is null
        // when none follows, e.g. index 2 with sectionCount 3 gives the empty range 3 until 3.
        journeySection = (index + 1 until connection.sectionCount)
            .firstNotNullOfOrNull { connection.getSection(it) as? JourneyCardData }

        journeyConnection = journeySection?.journey?.product
        journeyDistance = journeySection?.selectedStop
        // Only a CHECKIN IvSection directly before this section counts; index 0 has no
        // predecessor.
        previousSection = when (index) {
            0 -> null
            else -> connection.getSection(index - 1) as? IvSection
        }?.takeIf { it.type == TalnolorDataTypes.IVGisType.CHECKIN }
        previousSectionText = previousSection?.let { StringUtils.getConSectionHeaderText(it) }

        // Only a CHECKOUT IvSection directly after this section counts; the final section has no
        // successor.
        nextSection =
            when (index) {
                connection.sectionCount - 1 -> null
                else -> connection.getSection(index + 1) as? IvSection
            }?.takeIf { it.type == TalnolorDataTypes.IVGisType.CHECKOUT }
        nextSectionText = nextSection?.let { StringUtils.getConSectionHeaderText(it) }

        hasPrevious = previousSection != null
        hasNext = nextSection != null

        // True only when a journey section follows and neither an adjacent check-in nor an
        // adjacent check-out exists.
        isLastSection = journeySection != null && previousSection == null && nextSection == null

        // An adjacent check-in or check-out section becomes the direct step target; otherwise
        // defaultPreviousIndex or defaultNextIndex is used.
        previousIndex = if (hasPrevious) index - 1 else defaultPreviousIndex
        nextIndex = if (hasNext) index + 1 else defaultNextIndex
    }

    override fun getHeaderText(progressLiveData: NavigationProgress?): Text {
        val distanceText = StringUtils.getFormattedDistance(section.distance)
        return when {
            // Goes through ivSection, so a section that is not an IvSection throws here before its
            // position is considered. Walk and transfer sections get the walk header at any
            // position.
            isWalkOrTransfer -> Text.FromResource(
                R.string.haf_navigate_card_walk_head,
                distanceText,
                durationText
            )
            // The first and last sections use the section's own header text; other sections get
            // the change header.
            sectionIndex == 0 || sectionIndex == connection.sectionCount - 1 ->
                StringUtils.getConSectionHeaderText(section)
            else -> Text.FromResource(
                R.string.haf_navigate_card_change_head,
                distanceText,
                durationText
            )
        }
    }

    override fun getPreviousIndex(): Int {
        return previousIndex
    }

    override fun getNextIndex(): Int {
        return nextIndex
    }

    val durationText: Text.FromResource
        get() {
            // A duration of -1 is shown as 0. Durations of 60 or more use SHORT, e.g. 90 gives
            // SHORT and 45 gives NORMAL.
            val duration =
                if (section.duration == -1) 0 else section.duration
            val formattedDuration =
                StringUtils.formatDurationPdb(
                    duration,
                    if (duration >= 60) StringUtils.DurationFormatType.SHORT else StringUtils.DurationFormatType.NORMAL
                )
            return Text.FromResource(
                R.string.haf_navigate_card_head_duration_format,
                formattedDuration
            )
        }

    val ivSection: IvSection
        get() {
            return section as? IvSection
                ?: throw IllegalArgumentException("section $sectionIndex is not an IV section")
        }

    val isWalkOrTransfer: Boolean
        get() {
            return ivSection.type == TalnolorDataTypes.IVGisType.WALK || ivSection.type == TalnolorDataTypes.IVGisType.TRANSFER
        }
}
