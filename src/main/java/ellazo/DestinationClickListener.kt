package ellazo

import android.view.View
import de.talnolor.android.R
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

/**
 * The taxi screen's destination field: opens the location search for the destination ([kind] 0,
 * the only one the screen uses); the pick becomes the request's target (code 200).
 */
class DestinationClickListener(val kind: Int, private val fragment: TaxiBookingFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        TaxiLocationResult.open(fragment, fragment.getString(R.string.haf_target), fragment.viewModel.conReqParams.value.target?.name, 200)
    }
}
