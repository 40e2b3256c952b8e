/*
 * Supplier that looks up the lower message list inside a TariffInfoBoxView by id and returns null
 * when it is absent.
 */
package ellazo

import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBoxView
import de.talnolor.ui.view.CustomListView

class TariffInfoListSupplier(private val view: TariffInfoBoxView) : () -> CustomListView? {
    override fun invoke(): CustomListView? {
        return view.findViewById(R.id.rt_lower_message_list)
    }
}
