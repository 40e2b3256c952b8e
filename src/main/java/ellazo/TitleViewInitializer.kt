package ellazo

import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBoxContentView
import de.talnolor.tariff.TariffInfoBoxView

/**
 * Looks up the box's content view (icon, header, description) in the tariff box; null if that
 * view is absent.
 */
class TitleViewInitializer(private val view: TariffInfoBoxView) : () -> TariffInfoBoxContentView? {
    override fun invoke(): TariffInfoBoxContentView? {
        return view.findViewById(R.id.tariff_info_content)
    }
}
