/*
 * Keeps one static wake lock. acquire releases any lock still held, creates a full wake lock that
 * turns the screen on and keeps it on briefly after release, and holds it only when the
 * setting_trm_wake_on resource is true. release frees the lock if it is held and drops the
 * reference.
 */
package com.siemens.sdk.flow.utils;

import android.content.Context;
import android.os.PowerManager;

import com.siemens.sdk.flow.R;

public class WakeLocker {

    private static PowerManager.WakeLock wakeLock;

    public static void acquire(Context ctx) {
        if (wakeLock != null && wakeLock.isHeld()){
            wakeLock.release();
        }

        PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.ON_AFTER_RELEASE,
                "WakeLock"
        );
        boolean TRM_WAKE_DEVICE = ctx.getResources().getBoolean(R.bool.setting_trm_wake_on);
        if (TRM_WAKE_DEVICE) {
            wakeLock.acquire();
        }
    }

    public static void release() {
        if (wakeLock != null && wakeLock.isHeld()){
            wakeLock.release();
        }
        wakeLock = null;
    }
}
