/*
 * Updates a permission button's status text and flag whenever the observed permission-group state
 * changes.
 */
package ellazo;

import androidx.lifecycle.Observer;
import de.talnolor.ui.view.SettingsButton;
import de.talnolor.ui.view.ShowPermissionButton;
import de.talnolor.utils.PermissionUtils;

public final class PermissionButtonObserver implements Observer {
    public final ShowPermissionButton button;
    public final PermissionGroupItem strings;

    public PermissionButtonObserver(ShowPermissionButton showPermButton, PermissionGroupItem texts) {
        this.button = showPermButton;
        this.strings = texts;
    }

    @Override
    public final void onChanged(Object obj) {
        PermissionUtils.PermissionGroupState permissionState = (PermissionUtils.PermissionGroupState) obj;
        int defaultFlags = ShowPermissionButton.DEFAULT_FLAGS;
        SettingsButton button = this.button;
        button.getClass();
        // A null state leaves the button as it is.
        if (permissionState != null) {
            // The branch is chosen by enum position: positions 0 and 2 show granted texts with the
            // flag true, and every other position shows the revoked summary with false.
            switch (permissionState.ordinal()) {
                case 0:
                    button.setStatus(this.strings.grantedTextRes, true);
                    return;
                case 2:
                    button.setStatus(this.strings.grantedSummaryRes, true);
                    return;
                default:
                    button.setStatus(this.strings.revokedSummaryRes, false);
                    return;
            }
        }
    }
}
