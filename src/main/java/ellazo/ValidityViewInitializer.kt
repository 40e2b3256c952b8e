/*
 * Each call looks up the price divider view inside the tariff info box and returns null if it is
 * absent.
 */
package ellazo

import android.view.View
import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBoxView

class ValidityViewInitializer(private val view: TariffInfoBoxView) : () -> View? {
    override fun invoke(): View? {
        return view.findViewById<View>(R.id.tariff_info_divider_price)
    }
}
