/*
 * Tariff search menu entry whose fragment starts with a default filter read from MainConfig on
 * every call.
 */
package de.talnolor.app.menu.navigationactions

import de.talnolor.app.MainConfig
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseMenuFragment
import ellazo.TariffFilterString
import ellazo.TariffSearchFragment

object TariffSearch : DefaultStackNavigationAction("tariffsearch", R.string.haf_nav_title_tariffsearch, R.drawable.haf_menu_tickets) {
    override fun createScreen(activity: FragmentActivity): BaseMenuFragment {
        return TariffSearchFragment().apply {
            // When the key is absent, the default passed here is null, and that null goes into
            // TariffFilterString.
            setFilter(TariffFilterString(MainConfig.instance.getString("TARIFF_SEARCH_DEFAULT_FILTERSTRING", null)))
        }
    }
}
