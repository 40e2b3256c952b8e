package ellazo

import de.talnolor.data.Timestamp

/**
 * Date and time picked on the kids' overview: its request is searched again at that time,
 * departing or arriving as picked.
 */
class DatePickedListener(private val screen: KidsAppOverviewScreen) : DateTimePickerDialog.SelectionListener {
    override fun onSelected(timestamp: Timestamp, depart: Boolean) {
        val request = RequestParams2(screen.viewModel.requestParams.value ?: return)
        request.date = timestamp
        request.isDepart = depart
        screen.viewModel.search(request, false)
    }
}
