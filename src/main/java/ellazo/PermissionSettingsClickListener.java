package ellazo;

import android.view.View;

import de.talnolor.utils.AppUtils;

/**
 * Opens the system permission page for this app, using the clicked view's context.
 */
public final class PermissionSettingsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppUtils.openSystemPermissionSettingsForApp(view.getContext());
    }
}
