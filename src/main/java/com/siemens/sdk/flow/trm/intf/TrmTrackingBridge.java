/*
 * Contract for analytics reporting: screen views, events, interactions and outbound links, each
 * with a string parameter map and the current activity.
 */
package com.siemens.sdk.flow.trm.intf;

import android.app.Activity;

import java.util.Map;

public interface TrmTrackingBridge {
   void trackScreen(String screenName, String screenTitle, Map<String, String> params, Activity activity);

   void trackEvent(String category, String action, String label, Map<String, String> params, Activity activity);

   void trackInteraction(String category, String action, Map<String, String> params, Activity activity);

   void trackOutlink(String url, Map<String, String> params, Activity activity);
}
