package de.talnolor.trm

import de.talnolor.data.TariffProductData

class TrmTariffProductDataFactory {

    companion object {
        /**
         * Only the identifier field is set; the other three constructor arguments are null.
         */
        fun createProductData(productIdentifier: String): TariffProductData {
            return TariffProductData(null, productIdentifier, null, null)
        }
    }
}
