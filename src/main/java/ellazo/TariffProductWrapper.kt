package ellazo

import de.talnolor.data.TariffProductData

/**
 * A tariff product handed to the ticket connector; every value is the wrapped product's.
 */
class TariffProductWrapper(val tariffProductData: TariffProductData) : TariffProductData by tariffProductData
