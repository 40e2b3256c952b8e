/*
 * Starts loyalty screens by filling in the loyalty config returned by Trm and passing its feature
 * instance to Trm to start. The two public methods differ only in the feature code they set. Each
 * one writes the code, the given title as label, the root flag and the caller's package name
 * before making the start call.
 */
package com.siemens.sdk.flow.trm;

import android.content.Context;

import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.utils.Utils;

public class LoyaltyHelper {
    private static final String TAG = "LoyaltyHelper";

    Utils utils = Utils.getInstance();

    public void startLoyaltyCampaignActivity(Context context, String title) {

        Trm.LoyaltyConfig loyaltyConfig =
                Trm.getInstance().getLoyaltyConfig();

        loyaltyConfig.getFeatureInstance().setFeatureCode(20);
        loyaltyConfig.setActivityLabel(title);
        loyaltyConfig.setActivityIsRoot(true);
        loyaltyConfig.setActivityPackageName(context.getPackageName());

        Trm.getInstance().startFeatureInstance(loyaltyConfig.getFeatureInstance(), context);
    }



    public void startVoucherActivity(Context context, String title){

        Trm.LoyaltyConfig loyaltyConfig =
                Trm.getInstance().getLoyaltyConfig();

        loyaltyConfig.getFeatureInstance().setFeatureCode(22);
        loyaltyConfig.setActivityLabel(title);
        loyaltyConfig.setActivityIsRoot(true);
        loyaltyConfig.setActivityPackageName(context.getPackageName());

        Trm.getInstance().startFeatureInstance(loyaltyConfig.getFeatureInstance(), context);
    }

}
