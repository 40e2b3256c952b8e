/*
 * Adapts a TariffProductDataModel to the TariffProductData interface by forwarding each method to
 * the wrapped model's matching property. Nothing is cached, so every call reads the model's
 * current value.
 */
package ellazo

import de.talnolor.data.TariffProductData
import de.talnolor.data.TariffProductDataModel

class TariffProductDataWrapper(val tariffProductData: TariffProductDataModel) :
    TariffProductData {
    override fun getComfortLevelIdentifier() = tariffProductData.comfortLevelIdentifier
    override fun getCurrency() = tariffProductData.currency
    override fun getCustomerTypeIdentifier() = tariffProductData.customerTypeIdentifier
    override fun getDestinationLocation() = tariffProductData.destinationLocation
    override fun getPath() = tariffProductData.path
    override fun getPrice() = tariffProductData.price
    override fun getProductIdentifier() = tariffProductData.productIdentifier
    override fun getProductOwnerIdentifier() = tariffProductData.productOwnerIdentifier
    override fun getQuantity() = tariffProductData.quantity
    override fun getReconstructionKey() = tariffProductData.reconstructionKey
    override fun getService() = tariffProductData.service
    override fun getStartLocation() = tariffProductData.startLocation
    override fun getTariffLevelIdentifier() = tariffProductData.tariffLevelIdentifier
    override fun getTariffZoneIdentifiers() = tariffProductData.tariffZoneIdentifiers
    override fun getValidityBegin() = tariffProductData.validityBegin
    override fun getViaLocation() = tariffProductData.viaLocation
    /**
     * The boolean flag keeps its is- prefix on both sides.
     */
    override fun isFlatFare() = tariffProductData.isFlatFare
    /**
     * Not a get-prefixed accessor, but it forwards the same way.
     */
    override fun requiredLibrary() = tariffProductData.requiredLibrary
}
