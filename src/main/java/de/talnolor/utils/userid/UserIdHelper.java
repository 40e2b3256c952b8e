/*
 * Returns a 12-character device ID that is computed once and then read back from the
 * userdatahelper preference store. On first use the source is the Android ID when
 * activateAndroidID is true and a value is returned, otherwise a random UUID. Only the letters and
 * digits of the source are kept, in order, and the result is stored before it is returned.
 */
package de.talnolor.utils.userid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import ellazo.PreferenceStore;
import ellazo.SharedPreferencesStore;

import java.util.UUID;

public class UserIdHelper {


    @SuppressLint("HardwareIds")
    public static String getDeviceID(Context context, boolean activateAndroidID) {
        SharedPreferencesStore prefs = PreferenceStore.getStore("userdatahelper");
        String deviceID = prefs.get("deviceID");
        if (deviceID != null) {
            // we already have a valid ID, so just use it from now on
            return deviceID;
        }

        String originalID = null;
        if (activateAndroidID) {
            originalID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        // Covers both a disabled Android ID lookup and a null result from Settings.
        if (originalID == null) {
            originalID = UUID.randomUUID().toString();
        }

        // take the first 12 letters or digits, padded with '0' if the source is too short
        StringBuilder deviceIDbuilder = new StringBuilder(12);
        String id = originalID;
        int positionOfDeviceName = 0;
        // Non-alphanumeric characters are skipped, and positions past the end yield '0', which is
        // a digit, so the inner loop always ends; for example, a UUID starting 1a2b3c4d-5e6f keeps
        // 1a2b3c4d5e6f.
        for (int copied = 0; copied < 12; copied++) {
            char currentChar;
            do {
                currentChar = positionOfDeviceName >= id.length() ? '0' : id.charAt(positionOfDeviceName);
                positionOfDeviceName++;
            } while (!Character.isLetterOrDigit(currentChar));
            deviceIDbuilder.append(currentChar);
        }
        deviceID = deviceIDbuilder.toString();


        prefs.put("deviceID", deviceID);

        return deviceID;
    }
}
