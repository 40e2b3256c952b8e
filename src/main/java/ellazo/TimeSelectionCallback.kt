package ellazo

import de.talnolor.data.Timestamp

/**
 * The begin picked on the push interval screen (its begin button's [DateTimePickerDialog]) becomes
 * the editor's interval begin.
 */
class TimeSelectionCallback(private val fragment: PushIntervalFragment) : DateTimePickerDialog.SelectionListener {
    override fun onSelected(timestamp: Timestamp, depart: Boolean) {
        fragment.viewModel.intervalBegin.postValue(timestamp)
    }
}
