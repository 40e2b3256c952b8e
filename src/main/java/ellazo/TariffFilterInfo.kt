/*
 * Bundles a tariff filter configuration with the current selection and a flag telling whether it
 * is valid.
 */
package ellazo

import de.talnolor.tariff.filters.config.TariffFilterConfig

data class TariffFilterInfo(
    val config: TariffFilterConfig,
    val tariffFilterState: TariffFilterSelection,
    val hasValidFilter: Boolean
)
