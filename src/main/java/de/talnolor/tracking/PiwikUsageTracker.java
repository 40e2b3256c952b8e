/*
 * Forwards usage data to a Piwik tracker. Screens become screen-view records with their params as
 * numbered custom fields, events become records whose value combines all params, and a session
 * start sends a record with platform, OS and app version. The constructor builds the tracker
 * config and reads the app version once; startSession also writes tracker details to a separate
 * debug preferences file.
 */
package de.talnolor.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import de.talnolor.tracking.data.TrackingEntry;
import de.talnolor.tracking.data.TrackingParam;

import ellazo.AnalyticsTracker;
import ellazo.CustomVariableSet;
import ellazo.PiwikEnvironment;
import ellazo.PiwikTracker;
import ellazo.PiwikTrackerConfig;
import ellazo.TrackingDispatcher;
import ellazo.TrackingRecord;

import java.util.List;
import java.util.UUID;

class PiwikUsageTracker implements UsageTracker {
    public final PiwikTracker tracker;

    public final String appVersion;

    public final SharedPreferences prefs;

    public PiwikUsageTracker(Context context, String client, int piwikId) {
        String apiUri = null;

        // The base URL resource is looked up by name, so an app without haf_piwik_base_url gets id
        // 0 and falls through to the fallback below.
        int nameId = context.getResources().getIdentifier("haf_piwik_base_url", "string", context.getPackageName());
        if (nameId != 0) {
            apiUri = context.getString(nameId);
        }
        PiwikTrackerConfig config = new PiwikTrackerConfig(client, piwikId);
        config.apiUrl = apiUri;
        PiwikEnvironment env = PiwikEnvironment.getInstance(context);
        if (config.apiUrl == null) {
            config.apiUrl = String.format("https://%s/", env.context.getPackageName());
        }
        tracker = new PiwikTracker(env, config);

        // Stays unknown if the package lookup fails.
        String versionName = "unknown";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        this.appVersion = versionName;

        prefs = context.getSharedPreferences("haf_debug_runtime_info_PIWIK", 0);
    }

    @Override
    public void trackScreen(TrackingEntry entry) {
        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        String name = entry.getName();
        AnalyticsTracker.ScreenViewBuilder screenViewBuilder = new AnalyticsTracker.ScreenViewBuilder(analyticsTracker, name);
        screenViewBuilder.screenName = entry.getName();

        // idx is increased before put, so custom fields are numbered from 1; params [a, b] go to
        // slots 1 and 2.
        int idx = 0;
        while (idx < entry.getParams().size()) {
            TrackingParam param = (TrackingParam) entry.getParams().get(idx);
            ++idx;
            name = param.getName();
            String value = param.getValue();
            CustomVariableSet customVariables = screenViewBuilder.customFields;
            customVariables.put(idx, name, value);
        }

        TrackingRecord screenView = screenViewBuilder.build();
        tracker.track(screenView);
    }

    @Override
    public void trackEvent(TrackingEntry entry) {
        String value;
        List<TrackingParam> params = entry.getParams();
        // The value is - with no params, the bare value with one param (its name is dropped), and
        // name: value pairs joined by ; otherwise. For example, from=A and to=B give from: A; to:
        // B.
        if (params.size() == 0) {
            value = "-";
        } else if (params.size() == 1) {
            value = ((TrackingParam) params.get(0)).getValue();
        } else {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < params.size(); i++) {
                TrackingParam param = (TrackingParam) params.get(i);

                if (i > 0) {
                    sb.append("; ");
                }

                sb.append(param.getName());
                sb.append(": ");
                sb.append(param.getValue());
            }

            value = sb.toString().trim();
        }
        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        String name = entry.getName();
        TrackingRecord event = new TrackingRecord(analyticsTracker.tracker);
        event.set(3, null);
        // The entry name and the combined value go into slots 36 and 37.
        event.set(36, name);
        event.set(37, value);
        event.set(38, null);
        tracker.track(event);
    }

    @Override
    public void startSession(TrackingEntry entry) {
        synchronized (tracker.sessionLock) {
            tracker.sessionStartTime = 0;
        }

        CustomVariableSet customData = new CustomVariableSet();
        customData.put(1, "Platform", "Android");
        customData.put(2, "OS version", Build.VERSION.RELEASE);
        customData.put(3, "App version", appVersion);

        TrackingRecord visit = new TrackingRecord();
        // The custom variables are turned into a string with toString and stored in slot 9 of the
        // visit record.
        visit.set(9, customData.toString());
        tracker.track(visit);

        // Written with apply, so the debug file is updated in the background.
        prefs.edit()
                .putString("Name", tracker.name)
                .putString("UserId", tracker.defaults.get(21))
                .putString("VisitorId", tracker.defaults.get(5))
                .putString("APIUrl", tracker.apiUrl)
                .apply();
    }

    @Override
    public void endSession() {
        // Acts only when tracking is not opted out and the dispatcher is idle: it resets the
        // dispatcher's retry count and releases its wake signal. A busy dispatcher is left alone.
        if (!tracker.optOut) {
            TrackingDispatcher dispatcher = tracker.dispatcher;
            if (!dispatcher.isBusy()) {
                dispatcher.retryCount = 0;
                dispatcher.wakeSignal.release();
            }
        }
    }

    @Override
    public void updateIdentity() {
        // A fresh random UUID replaces the user id in slot 21 and is persisted under
        // tracker.userid in the tracker's own preferences.
        String userId = UUID.randomUUID().toString();
        tracker.defaults.set(21, userId);
        tracker.getPreferences().edit().putString("tracker.userid", userId).apply();
    }
}
