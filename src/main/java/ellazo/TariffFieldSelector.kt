/*
 * A function object that maps a tariff info box to its key.
 */
package ellazo

import de.talnolor.tariff.TariffInfoBox

object TariffFieldSelector : (TariffInfoBox) -> Any? {
	override fun invoke(tib: TariffInfoBox): Any? {
		return tib.key
	}
}
