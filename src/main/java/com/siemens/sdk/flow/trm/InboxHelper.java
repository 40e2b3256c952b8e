/*
 * Starts the inbox or POI feature through the shared InboxConfig held by Trm, and passes
 * onboarding fragments through from Utils. Both start methods write the same config object,
 * differing only in feature code (1 for inbox, 23 for POI). They mark the screen as root and
 * record the caller's package name before starting the feature instance.
 */
package com.siemens.sdk.flow.trm;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.utils.Utils;

import java.util.List;

public class InboxHelper {

    private static final String TAG = InboxHelper.class.getSimpleName();

    Utils utils = Utils.getInstance();

    public List<Fragment> getOnboardingFragments(String size) {
        // Fetches Utils again if the field was null when this helper was constructed.
        if (utils == null)
            utils = Utils.getInstance();

        return utils.getOnboardingFragments(size);
    }

    public void startInboxActivity(Context context, String label) {
        Trm.InboxConfig config =  Trm.getInstance().getInboxConfig();
        // The config is shared, so each call overwrites the feature code and flags left by the
        // previous one.
        config.getFeatureInstance().setFeatureCode(1);

        config.setActivityLabel(label);
        config.setShowShowcases(false);
        config.setShowFilterSort(true);
        config.setShowNearby(false);
        config.setShowMap(false);
        config.setActivityIsRoot(true);
        // The caller's own package name is stored in the config alongside the root flag.
        config.setActivityPackageName(context.getPackageName());

        Trm.getInstance().startFeatureInstance(config.getFeatureInstance(),context);
    }


    public void startPoiActivity(Context context, String label) {
        Trm.InboxConfig config =  Trm.getInstance().getInboxConfig();
        config.getFeatureInstance().setFeatureCode(23);

        config.setActivityLabel(label);
        config.setShowShowcases(false);
        config.setShowFilterSort(true);
        config.setShowNearby(false);
        config.setShowMap(false);
        config.setActivityIsRoot(true);
        config.setActivityPackageName(context.getPackageName());

        Trm.getInstance().startFeatureInstance(config.getFeatureInstance(),context);
    }

}
