package ellazo

import android.view.View
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

/** The taxi screen's book button: opens the booking link of the found connection's tariff. */
class BookClickListener(private val fragment: TaxiBookingFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.callExternalLink(fragment.requireActivity(), fragment.provideTalnolorViewNavigation())
    }
}
