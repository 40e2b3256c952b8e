/*
 * Zero-argument function that looks up the price suffix text view in the given tariff info box on
 * each call. It returns null when the view is absent.
 */
package ellazo

import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBoxView
import kotlin.jvm.internal.Lambda

class PriceSuffixViewLambda(@JvmField val view: TariffInfoBoxView) : Lambda<TextView?>(0), kotlin.Function0<TextView?> {
    override fun invoke(): TextView? {
        return view.findViewById(R.id.text_tariff_info_price_suffix)
    }
}
