/*
 * Permission checker for fine location. It reports the permission as held only when its context is
 * an Activity and PermissionHelper finds it granted. To request it, it runs a
 * PermissionRationaleDialog built with the callback on the UI thread.
 */
package ellazo;

import android.app.Activity;
import android.content.Context;

import de.talnolor.utils.AppUtils;

public class LocationPermissionChecker implements PermissionChecker {

    public final Context context;

    public LocationPermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public final boolean hasPermission(PermissionCheckResultMap permParams) {
        Context context = this.context;
        if (context instanceof Activity) {
            return PermissionHelper.isGranted((Activity) context, "android.permission.ACCESS_FINE_LOCATION");
        }
        // Any context that is not an Activity always answers false, whatever the actual grant
        // state.
        return false;
    }

    @Override
    public void requestPermission(PermissionCheckResultMap permParams, DelegatingCallback callback) {
        AppUtils.runOnUiThread(new PermissionRationaleDialog(this, callback));
    }

}
