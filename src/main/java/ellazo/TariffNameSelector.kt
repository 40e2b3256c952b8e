/*
 * Selects a tariff info box's description as its name.
 */
package ellazo

import de.talnolor.tariff.TariffInfoBox

val TariffNameSelector = { it: TariffInfoBox -> it.description }
