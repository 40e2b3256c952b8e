/*
 * When a settings item that requires agreement asks for a refresh, this callback schedules the
 * refresh on the UI thread. It runs a DeferredActionRunnable built from the owning fragment, the
 * item and its button through AppUtils.runOnUiThread, so none of the work happens on the calling
 * thread.
 */
package ellazo;

import de.talnolor.ui.view.SettingsButton;
import de.talnolor.utils.AppUtils;

public final class SettingsDialogCallback implements SettingsFragment.SettingsItem.RequiresAgreement {
    public final SettingsFragment owner;
    public final SettingsFragment.SettingsItem dialogInfo;
    public final SettingsButton button;

    public SettingsDialogCallback(SettingsFragment owner, SettingsFragment.SettingsItem dialogInfo, SettingsButton button) {
        this.owner = owner;
        this.dialogInfo = dialogInfo;
        this.button = button;
    }

    @Override
    public final void refreshOnUiThread() {
        int varInitialValuesHashNext = SettingsFragment.defaultValue;
        AppUtils.runOnUiThread(new DeferredActionRunnable(owner, dialogInfo, this.button, 1));
    }
}
