/*
 * On each call, looks up the multiple-tariff image view inside the given tariff info box,
 * returning null when it is absent.
 */
package ellazo

import android.widget.ImageView
import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBoxView

class TariffInfoImageLambda(val view: TariffInfoBoxView) : kotlin.Function0<ImageView?> {
    override fun invoke(): ImageView? {
        return view.findViewById<ImageView>(R.id.image_tariff_info_multiple_tariff)
    }
}
