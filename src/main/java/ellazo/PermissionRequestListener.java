package ellazo;

import android.view.View;

import de.talnolor.home.view.HomeModuleSimpleSearchView;

/**
 * Kind 1: the action of the simple search module's snackbar (no location permission) asks for the
 * location permission.
 */
public final class PermissionRequestListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PermissionRequestListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            ((HomeModuleSimpleSearchView) target).locationPermissionChecker.requestAllPermission();
        }
    }
}
