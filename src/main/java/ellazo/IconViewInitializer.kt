/*
 * Function that, when invoked, finds the price prefix text view inside the given tariff info box
 * view.
 */
package ellazo

import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBoxView

class IconViewInitializer(private val view: TariffInfoBoxView) : kotlin.Function0<TextView?> {
    override fun invoke(): TextView {
        return view.findViewById(R.id.text_tariff_info_price_prefix)
    }
}
