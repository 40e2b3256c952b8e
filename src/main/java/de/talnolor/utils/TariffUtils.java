/*
 * Builds price text for tariff items: getCurrencyString formats one price's amount and currency
 * through CurrencyUtilsKt, getShortPriceText wraps the total price of tariff data in its optional
 * prefix and suffix, and getContentDescEndSymbol picks the separator to append to a
 * content-description builder.
 */
package de.talnolor.utils;

import android.content.Context;

import de.talnolor.data.TariffData;
import de.talnolor.data.TariffPrice;

/**
 * CONTAINS HELPER METHODS FOR RETRIEVING ACCESSIBILITY OR UI SPECIFIC TEXT FOR TARIFF ITEMS
 */
public class TariffUtils {

    /**
     * @return the currency string for the given price, or an empty string if there is no price
     */
    public static String getCurrencyString(Context context, TariffPrice price) {
        String currencyString;
        // A null price gives an empty string rather than null.
        if (price != null) {
            int currencyId = price.getAmount();
            String currencyCode = price.getCurrency();
            currencyString = CurrencyUtilsKt.getCurrencyString(context, currencyId, currencyCode);
        } else {
            currencyString = "";
        }
        return currencyString;
    }

    public static String getShortPriceText(Context context, TariffData tariffData) {
        // Missing tariff data or a missing total price gives null here, not an empty string.
        if (tariffData != null && tariffData.getTotalPrice() != null) {
            TariffPrice totalPrice = tariffData.getTotalPrice();
            String prefix = totalPrice.getPrefix();
            StringBuilder builder = new StringBuilder();
            if (prefix != null) {
                // The prefix is joined with a non-breaking space (U+00A0), so it cannot wrap away
                // from the amount.
                builder.append(prefix).append('\u00A0');
            }
            int currencyId = totalPrice.getAmount();
            String currencyCode = totalPrice.getCurrency();
            // The currency part is skipped only when the amount is -1 and the code is null
            // together; an amount of 250 with a null code is still formatted.
            if (currencyId != -1 || currencyCode != null) {
                builder.append(CurrencyUtilsKt.getCurrencyString(context, currencyId, currencyCode));
            }

            String suffix = totalPrice.getSuffix();
            if (suffix != null) {
                builder.append(suffix);
            }
            return builder.toString();
        }
        return null;
    }

    public static String getContentDescEndSymbol(StringBuilder builder) {
        String endSymbol = " ";
        // "Price;" ends in ';', so only a space is returned, while "Price" gives "; ". An empty
        // builder has lastIndexOf -1, which equals length - 1, so it gets a space.
        if (builder.lastIndexOf(";") != builder.length() - 1) {
            endSymbol = "; ";
        }
        return endSymbol;
    }

}
