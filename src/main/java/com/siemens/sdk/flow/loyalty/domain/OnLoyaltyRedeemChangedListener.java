/*
 * Callback contract for the redeem list: an apply press, and checkbox changes carrying items,
 * selected positions and a price.
 */
package com.siemens.sdk.flow.loyalty.domain;

import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;

import java.util.List;
import java.util.Map;

public abstract class OnLoyaltyRedeemChangedListener {
    public abstract void onApplyPressed(double price, double discount);

    public abstract void onItemChanged(List<LoyaltyCampaignInfo> items, Map<Integer, Boolean> checkboxes, double newPrice);
}
