/*
 * Read-only view of a tariff product: product, owner, zone, level, comfort and customer-type
 * identifiers, plus price in a currency and a flat-fare flag. It also carries a quantity, validity
 * start, start/via/destination locations, the ticketing library it requires and a reconstruction
 * key.
 */
package de.talnolor.data;

import de.talnolor.data.TariffLocation;

import java.util.Date;
import java.util.List;

public interface TariffProductData {

    String getProductIdentifier();

    String getService();

    String getProductOwnerIdentifier();

    String getCurrency();

    int getPrice();

    boolean isFlatFare();

    List<String> getTariffZoneIdentifiers();

    TalnolorDataTypes.TicketingLibraryType requiredLibrary();

    String getPath();

	String getTariffLevelIdentifier();

	Date getValidityBegin();

    String getComfortLevelIdentifier();

    String getCustomerTypeIdentifier();

    String getReconstructionKey();

    int getQuantity();

    TariffLocation getStartLocation();

    TariffLocation getViaLocation();

    TariffLocation getDestinationLocation();
}
