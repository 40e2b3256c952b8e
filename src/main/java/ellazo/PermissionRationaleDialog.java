/*
 * Shows the location-permission rationale dialog and reports its end by setting the callback's
 * observable value to true.
 */
package ellazo;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import de.talnolor.app.permission.LocationPermissionChecker;
import de.talnolor.common.R;

public final class PermissionRationaleDialog implements Runnable {
    public final LocationPermissionChecker host;
    public final DelegatingCallback permissionResult;

    public PermissionRationaleDialog(LocationPermissionChecker host, DelegatingCallback delegatingCallback) {
        this.host = host;
        this.permissionResult = delegatingCallback;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.host.context);
        builder.setTitle(R.string.haf_permission_location_rationale_title);
        builder.setMessage(R.string.haf_permission_location_rationale);
        // OK has no listener of its own, so it just dismisses the dialog and reaches the dismiss
        // listener below.
        builder.setPositiveButton(R.string.haf_ok, null);
        // Dismissal by OK, by back or by an outside touch all ends here, so the result is always
        // true whichever way the dialog closed.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                ((ObservableValue) PermissionRationaleDialog.this.permissionResult.target).setValue(Boolean.TRUE);
            }
        });
        builder.show();
    }
}
