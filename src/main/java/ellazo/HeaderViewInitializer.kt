package ellazo

import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBoxView
import de.talnolor.ui.view.CustomListView

/**
 * Looks up the upper message list in the tariff box; null if that view is absent.
 */
class HeaderViewInitializer(private val view: TariffInfoBoxView) : () -> CustomListView? {
    override fun invoke(): CustomListView? {
        return view.findViewById(R.id.rt_upper_message_list)
    }
}
