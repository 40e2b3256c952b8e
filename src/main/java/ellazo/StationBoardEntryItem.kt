package ellazo

import de.talnolor.ui.view.StopTimeView

/**
 * A departure or arrival row of the station board (`StationTableAdapter`): its time shows as a
 * countdown or as the clock time, as the board's switch sets it.
 */
class StationBoardEntryItem(
    formatter: StationBoardFormatter,
    entry: ListEntry,
    isDeparture: Boolean,
    isExpanded: Boolean,
    showExtraInfo: Boolean
) : StationBoardItem(formatter, entry, isDeparture, isExpanded, showExtraInfo) {

    private var countdown = false

    /** What the row's time view and its spoken text show in the current mode. */
    var shownTime: StopTimeView.Update? = null
        private set
    var shownDescription: String? = null
        private set

    fun setCountdown(countdown: Boolean) {
        this.countdown = countdown
        update()
    }

    override fun update() {
        shownTime = if (countdown) departureTimeView.value else arrivalTimeView.value
        shownDescription = if (countdown) countdownContentDescription.value else timeContentDescription.value
    }
}
