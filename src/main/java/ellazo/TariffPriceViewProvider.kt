/*
 * Looks up the price FlexboxLayout inside the tariff box on each call, or returns null.
 */
package ellazo

import com.google.android.flexbox.FlexboxLayout

import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBoxView

class TariffPriceViewProvider(private val view: TariffInfoBoxView) : () -> FlexboxLayout? {
    override fun invoke(): FlexboxLayout? {
        return view.findViewById(R.id.flexbox_tariffinfo_price)
    }
}
