/*
 * Sets location as the start of the given RequestParams2, then hands a DispatchRunnable4 built
 * from 1, the screen and the location to runOnUiThread.
 */
package ellazo

import de.talnolor.data.Location
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment
import de.talnolor.utils.runOnUiThread
import kotlin.Unit

class StartLocationUpdater(
    val location: Location,
    val screen: TaxiBookingFragment
) : (RequestParams2) -> Unit {

    override operator fun invoke(value: RequestParams2) {
        value.start = location
        val runnable = DispatchRunnable4(
            1,
            screen,
            location
        )
        runOnUiThread(runnable)
    }
}
