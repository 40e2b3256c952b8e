/*
 * Builds a TrmTariffProductData from a bare product identifier.
 */
package de.talnolor.trm

import de.talnolor.data.TariffProductData

class TrmTariffProductDataFactory {

    companion object {
        /**
         * Only the identifier is set.
         */
        fun createProductData(productIdentifier: String): TariffProductData {
            return TrmTariffProductData(productIdentifier)
        }
    }
}
