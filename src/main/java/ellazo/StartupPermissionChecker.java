/*
 * Builds the list of permissions to check at app start and reports which of them are granted.
 * Names are read from the main config under CHECKED_PERMISSIONS_ON_APP_START, with fine location
 * passed as the second argument, and empty entries are dropped. On Android 13 and later,
 * POST_NOTIFICATIONS is placed first when NotificationPermission says it is needed.
 * checkManagedPermissions maps each name to AppUtils.hasPermission.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import de.talnolor.utils.AppUtils;

import java.util.ArrayList;

public final class StartupPermissionChecker implements PermissionManager {

    public final String[] permissions;
    public final Context context;

    public StartupPermissionChecker(androidx.appcompat.app.AppCompatActivity context) {
        this.context = context;

        String[] cfgPermissions = MainConfig.instance.getStringArray("CHECKED_PERMISSIONS_ON_APP_START", "android.permission.ACCESS_FINE_LOCATION");
        ArrayList<String> permissionList = new ArrayList<>(cfgPermissions.length);
        // TIRAMISU is API 33, the first level that has POST_NOTIFICATIONS.
        if (NotificationPermission.isNeeded(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Always include the notification permission where it is needed
            permissionList.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        for (String permission : cfgPermissions) {
            // Empty config entries are skipped. A config that also lists POST_NOTIFICATIONS makes
            // that permission appear twice.
            if (!TextUtils.isEmpty(permission)) {
                permissionList.add(permission);
            }
        }
        permissions = permissionList.toArray(new String[permissionList.size()]);
    }

    @Override
    public final PermissionStates checkManagedPermissions() {
        PermissionStates result = new PermissionStates(permissions.length);
        for (String permission : permissions) {
            result.put(permission, AppUtils.hasPermission(context, permission));
        }
        return result;
    }

    @Override
    public final String[] getManagedPermissions() {
        // Returns the array itself, so a change made by a caller is seen by
        // checkManagedPermissions.
        return permissions;
    }

    @Override
    public final boolean areAllPermissionsGranted() {
        throw null;
    }
}
