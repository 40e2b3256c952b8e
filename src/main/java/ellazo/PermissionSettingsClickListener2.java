package ellazo;

import android.view.View;

import de.talnolor.utils.AppUtils;

/**
 * Opens the system permission settings of this app.
 * @see AppUtils#openSystemPermissionSettingsForApp(Context)
 */
public final class PermissionSettingsClickListener2 implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // The listener's own view supplies the context, so the settings open from whichever screen
        // was clicked.
        AppUtils.openSystemPermissionSettingsForApp(v.getContext());
    }
}
