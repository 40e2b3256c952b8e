/*
 * Singleton function returning the id of a given TariffInfoBox.
 */
package ellazo

import de.talnolor.tariff.TariffInfoBox

internal object TariffIdGetter :
    Function1<TariffInfoBox, Any?> {
    override fun invoke(tariff: TariffInfoBox) = tariff.id
}
