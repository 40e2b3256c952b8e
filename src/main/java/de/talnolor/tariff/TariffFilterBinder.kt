package de.talnolor.tariff

import de.talnolor.android.R
import de.talnolor.tariff.filters.config.TariffFilterConfig
import ellazo.TariffFilterSelection
import ellazo.TariffFilterSelectionListener

/**
 * Holds what the tariff screen's filter rows are drawn from: the tariff groups, the filter
 * configuration, the current selection, and the listener that a row's choice is handed to.
 */
class TariffFilterBinder(
    val groups: List<TariffGroup>,
    val config: TariffFilterConfig,
    val selection: TariffFilterSelection,
    val optionChooser: TariffFilterSelectionListener
) {
    companion object {
        /** Two radio buttons of a switch filter, in the order of the filter's options. */
        @JvmField
        val radioButtonIds = intArrayOf(R.id.radio_tariff_filter_option_first, R.id.radio_tariff_filter_option_second)
    }
}
