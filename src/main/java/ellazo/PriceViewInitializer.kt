/*
 * Looks up the price TextView inside the given tariff info box each time it is invoked.
 */
package ellazo

import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBoxView

internal class PriceViewInitializer(private val m: TariffInfoBoxView): kotlin.Function0<TextView> {

    override fun invoke(): TextView {
        return m.findViewById<TextView>(R.id.text_tariff_info_price)
    }

}
