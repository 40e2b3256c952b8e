/*
 * Reports camera permission status for the context; camera is the only permission this provider
 * manages.
 */
package ellazo;

import android.Manifest;
import android.content.Context;

import de.talnolor.utils.AppUtils;

public final class PermissionChecker implements ManagedPermissionsProvider {

    public final Context context;

    /**
     * getManagedPermissions returns this array itself, so all callers share the same instance.
     */
    public final String[] managedPermissions = new String[]{
            Manifest.permission.CAMERA
    };

    public PermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean areAllPermissionsGranted() {
        throw null;
    }

    @Override
    public String[] getManagedPermissions() {
        return managedPermissions;
    }

    @Override
    public PermissionCheckResultMap checkManagedPermissions() {
        // A capacity of 1 matches the single managed permission; the entry maps CAMERA to whether
        // the context currently holds it.
        PermissionCheckResultMap result = new PermissionCheckResultMap(1);
        result.put(Manifest.permission.CAMERA, AppUtils.hasPermission(context, Manifest.permission.CAMERA));
        return result;
    }

}
