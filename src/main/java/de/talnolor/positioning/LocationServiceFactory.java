/*
 * Picks the location backend: a shared fused Play-services service when Play services report
 * available, otherwise the GPS service. When the fake-GPS preference is on and both stored
 * coordinates parse, the chosen backend is wrapped in OverrideLocationService with those fixed
 * coordinates.
 */
package de.talnolor.positioning;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import de.talnolor.platform.FusedGoogleLocationService;
import ellazo.GpsLocationService;
import ellazo.SettingsHelper;

public class LocationServiceFactory {
    public static LocationService getLocationService(Context context) {
        context = context.getApplicationContext();
        if (SettingsHelper.isPrefEnabled("gps_fake_enable")) {
            Double lat = null;
            Double lon = null;

            try {
                String latString = SettingsHelper.getPref("gps_fake_lat");
                // Commas become dots, so "52,5" parses as 52.5; a missing or unparsable value
                // leaves lat null.
                lat = Double.parseDouble(latString.replace(",", "."));
            } catch (Exception e) {
                SettingsHelper.getPref("gps_fake_lat");
            }

            try {
                String lonString = SettingsHelper.getPref("gps_fake_lon");
                lon = Double.parseDouble(lonString.replace(",", "."));
            } catch (Exception e) {
                SettingsHelper.getPref("gps_fake_lon");
            }

            // Both coordinates are needed; otherwise the real backend is returned unwrapped.
            if (lat != null && lon != null)
                return new OverrideLocationService(context, createLocationService(context), lat, lon);
        }
        return createLocationService(context);
    }

    public static LocationService createLocationService(Context context) {
        // a status of 0 means the services are available
        if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
            Context applicationContext = context.getApplicationContext();
            // Created lazily under the class lock, so concurrent callers share one instance built
            // on the application context.
            synchronized (FusedGoogleLocationService.class) {
                if (FusedGoogleLocationService.instance == null) {
                    FusedGoogleLocationService.instance = new FusedGoogleLocationService(applicationContext);
                }
            }
            return FusedGoogleLocationService.instance;
        } else
            return GpsLocationService.getInstance(context);
    }
}
