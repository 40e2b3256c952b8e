/*
 * Connects callers to the onboarding screen. One method fetches the onboarding fragments for a
 * location from Utils. The other starts OnboardingActivity with the title and location stored
 * under the "title" and "location" extras that the activity reads.
 */
package com.siemens.sdk.flow.trm;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.siemens.sdk.flow.utils.Utils;

import java.util.List;

public class OnboardingHelper {
    private static final String TAG = "OnboardingHelper";

    Utils utils = Utils.getInstance();

    public List<Fragment> getOnboardingFragments(String location) {
        if(utils == null) {
            utils = Utils.getInstance();
        }
        return utils.getOnboardingFragments(location);
    }

    public void startOnboardingActivity(Context context, String location, String title) {
        Intent i = new Intent(context, OnboardingActivity.class);
        i.putExtra("title", title);
        i.putExtra("location", location);
        context.startActivity(i);
    }
}
