/*
 * Process-wide singleton that checks whether the app holds the network-state and wake-lock
 * permissions and caches each answer. Each check asks the context on first use, stores the Boolean
 * and reuses it afterwards, so a permission granted or revoked later is not seen. getInstance is
 * synchronized; the permission checks are not.
 */
package ellazo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayDeque;

public final class PermissionChecker2 {
    public Boolean wakeLockPermission = null;
    public Boolean networkStatePermission = null;
    public static PermissionChecker2 instance;
    public String tag = null;
    public final ArrayDeque pendingQueue = new ArrayDeque();


    public static synchronized PermissionChecker2 getInstance() {
        if (instance == null) {
            instance = new PermissionChecker2();
        }
        return instance;
    }

    public final boolean hasNetworkStatePermission(Context c) {
        if (networkStatePermission == null) {
            networkStatePermission = c.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
        }
        if (!networkStatePermission) {
            Log.isLoggable("FirebaseMessaging", 3);
        }
        // The cached Boolean is non-null here because the block above sets it.
        return (boolean) networkStatePermission;
    }

    public final boolean hasWakeLockPermission(Context c) {
        if (wakeLockPermission == null) {
            wakeLockPermission = c.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
        }
        if (!wakeLockPermission) {
            Log.isLoggable("FirebaseMessaging", 3);
        }
        return (boolean) wakeLockPermission;
    }

}
