/*
 * A tariff product that carries nothing but a product identifier. Every other accessor returns a
 * fixed empty answer: null for objects, 0 for numbers and false for the flat-fare flag. It lets a
 * bare identifier travel where a full TariffProductData is expected.
 */
package de.talnolor.trm;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TariffProductData;

import java.util.Date;
import java.util.List;

import de.talnolor.data.TariffLocation;

public class TrmTariffProductData implements TariffProductData {
    public String productIdentifier;

    public TrmTariffProductData(String productIdentifier) {
        // Stored as given; a null identifier is neither checked nor replaced.
        this.productIdentifier = productIdentifier;
    }

    @Override
    public String getComfortLevelIdentifier() {
        // Like the other text getters here, this returns null, so callers must handle a missing
        // value.
        return null;
    }

    @Override
    public String getCurrency() {
        return null;
    }

    @Override
    public String getCustomerTypeIdentifier() {
        return null;
    }

    @Override
    public TariffLocation getDestinationLocation() {
        return null;
    }

    @Override
    public String getPath() {
        return null;
    }

    @Override
    public int getPrice() {
        // Price and quantity both report 0, so any total derived from them is 0.
        return 0;
    }

    @Override
    public String getProductIdentifier() {
        return productIdentifier;
    }

    @Override
    public String getService() {
        return null;
    }

    @Override
    public String getProductOwnerIdentifier() {
        return null;
    }

    @Override
    public int getQuantity() {
        return 0;
    }

    @Override
    public String getReconstructionKey() {
        return null;
    }

    @Override
    public TariffLocation getStartLocation() {
        return null;
    }

    @Override
    public String getTariffLevelIdentifier() {
        return null;
    }

    @Override
    public List<String> getTariffZoneIdentifiers() {
        // The list of zone identifiers is null, not empty.
        return null;
    }

    @Override
    public Date getValidityBegin() {
        return null;
    }

    @Override
    public TariffLocation getViaLocation() {
        return null;
    }

    @Override
    public boolean isFlatFare() {
        // Always reports the product as not a flat fare.
        return false;
    }

    @Override
    public TalnolorDataTypes.TicketingLibraryType requiredLibrary() {
        // No ticketing library is named as required.
        return null;
    }
}
