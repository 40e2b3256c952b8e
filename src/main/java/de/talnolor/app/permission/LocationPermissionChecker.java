/*
 * Reports on and requests the fine location permission, the only permission it manages.
 * areAllPermissionsGranted and checkManagedPermissions both query AppUtils.hasPermission with the
 * stored Context, and the latter wraps the answer in a result map keyed by the permission name.
 * requestAllPermission asks the system through the activity behind that Context.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.MainThread;
import androidx.core.app.ActivityCompat;

import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ViewUtils;

import ellazo.ManagedPermissionsProvider;
import ellazo.PermissionCheckResultMap;

/**
 * A {@link ManagedPermissionsProvider} implementation that checks access to {@link Manifest.permission#ACCESS_FINE_LOCATION}.
 */
public class LocationPermissionChecker implements ManagedPermissionsProvider {

    public static final String MANAGED_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;

    public final Context context;
    /**
     * getManagedPermissions returns this array itself, so a caller that writes into it changes
     * what requestAllPermission asks for.
     */
    public final String[] managedPermissions = new String[]{MANAGED_PERMISSION};

    public LocationPermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean areAllPermissionsGranted() {
        return AppUtils.hasPermission(context, MANAGED_PERMISSION);
    }

    @MainThread
    @Override
    public PermissionCheckResultMap checkManagedPermissions() {
        PermissionCheckResultMap result = new PermissionCheckResultMap(1);
        result.put(MANAGED_PERMISSION, AppUtils.hasPermission(context, MANAGED_PERMISSION));
        return result;
    }

    @Override
    public String[] getManagedPermissions() {
        return managedPermissions;
    }

    /**
     * Asks for the managed permissions through the activity that the context belongs to; without
     * one nothing is asked.
     */
    public void requestAllPermission() {
        ComponentActivity activity = ViewUtils.findActivity(context);
        if (activity != null) {
            // The request code is fixed at 0, and the user's answer arrives through that
            // activity's permission result callback, not through this class.
            ActivityCompat.requestPermissions(activity, managedPermissions, 0);
        }
    }

}
