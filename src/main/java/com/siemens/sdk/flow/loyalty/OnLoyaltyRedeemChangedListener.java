/*
 * Defines the callback contract for a loyalty redeem screen. onItemChanged reports the campaign
 * list, an Integer-to-Boolean map of enabled states and a total amount. onApplyPressed reports the
 * amount applied alongside the full amount.
 */
package com.siemens.sdk.flow.loyalty;

import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;

import java.util.List;
import java.util.Map;

public abstract class OnLoyaltyRedeemChangedListener {
    public abstract void onItemChanged(List<LoyaltyCampaignInfo> items, Map<Integer,Boolean> enabledStates, double totalAmount);
    public abstract void onApplyPressed(double amount, double fullAmount);
}
