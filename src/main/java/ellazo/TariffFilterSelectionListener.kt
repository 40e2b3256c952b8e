package ellazo

import de.talnolor.tariff.filters.config.TariffFilter

/**
 * Told when the user picks an option of a tariff filter; index is the option's place in the
 * filter's options.
 */
interface TariffFilterSelectionListener {
    fun onFilterSelected(filter: TariffFilter, index: Int)
}
