package ellazo

import de.talnolor.data.Timestamp

/**
 * Told the time picked in a time popup; gpsBased says whether the time came from the position.
 */
interface TimeSelectionListener {
    fun onTimeSelected(time: Timestamp?, gpsBased: Boolean)
}
