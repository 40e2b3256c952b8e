/*
 * Callback that passes its string, with the stored fragment and TextView, to
 * TaxiBookingDetailsFragment.showBookingDateTime.
 */
package ellazo

import android.widget.TextView
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class DateTextUpdater(val owner: TaxiBookingDetailsFragment, val textDate: TextView) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(p1: String) {
        TaxiBookingDetailsFragment.showBookingDateTime(owner, textDate, p1)
    }
}
