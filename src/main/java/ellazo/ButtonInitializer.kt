/*
 * Supplies the tariff info box's buy button, found by id on each call.
 */
package ellazo

import android.widget.Button
import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBoxView

class ButtonInitializer(private val view: TariffInfoBoxView) : () -> Button {
    override fun invoke(): Button {
        return view.findViewById(R.id.button_tariff_buy)
    }
}
