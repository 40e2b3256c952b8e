package ellazo

import android.view.View
import de.talnolor.android.R
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

/**
 * The taxi screen's start field: opens the location search for the start ([kind] 0, the only
 * one the screen uses); the pick becomes the request's start (code 100, see [TaxiLocationResult]).
 */
class StartClickListener(val kind: Int, private val fragment: TaxiBookingFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        TaxiLocationResult.open(fragment, fragment.getString(R.string.haf_start), fragment.viewModel.conReqParams.value.start?.name, 100)
    }
}
