package ellazo

import android.widget.TextView
import androidx.lifecycle.Observer
import de.talnolor.spf.ui.BookingStatusView

/**
 * The taxi booking's load error: the price line shows the error's message, the date line is cleared
 * and the status is forgotten (the retry group shows beside it); a cleared error (null) changes nothing.
 */
class ErrorMessageObserver(
    private val summaryText: TextView,
    private val dateText: TextView,
    private val statusView: BookingStatusView,
    private val fragment: TaxiBookingDetailsFragment,
) : Observer<String?> {
    override fun onChanged(value: String?) {
        val message = value ?: return
        summaryText.text = message
        dateText.text = ""
        fragment.previousStatus = null
    }
}
