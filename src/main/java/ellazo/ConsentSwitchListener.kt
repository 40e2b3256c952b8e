/*
 * Reacts to the push consent switch. Turning it on stores the agreement flag at once and refreshes
 * the settings. Turning it off asks PushSync to delete the user on the main dispatcher, with a
 * progress dialog whose dismissal is wired to the sync.
 */
package ellazo

import haf.PushSync

import android.app.ProgressDialog
import ellazo.SettingsFragment.PushItem
import de.talnolor.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConsentSwitchListener(
    internal val fragmentHolder: PushItem,
    internal val callback: SettingsDialogCallback?
) : SwitchChangeCallback {
    override fun onYesOrNo(checked: Boolean) {
        // A value equal to the stored agreement is ignored, so repeated events with the same state
        // do nothing.
        if (checked != PreferenceStore.isAgreementGiven(fragmentHolder.fragment.context)) {
            val fragment = fragmentHolder.fragment
            if (checked) {
                PreferenceStore.putBoolean(fragment.context, "user_agreement", true)
                callback?.refreshOnUiThread()
                return
            }
            val pushSync = PushSync(fragment.requireContext(), fragment)
            val progressDialog = ProgressDialog(fragment.activity)
            progressDialog.setMessage(fragment.getString(R.string.haf_settings_push_remove_loading))
            progressDialog.setOnDismissListener(DismissCancelListener(pushSync))
            val removeCallback = ConsentCallback(this, progressDialog)
            pushSync.scope.launch(Dispatchers.Main) {
                pushSync.deleteUser(removeCallback)
            }
        }
    }

    override fun onCancel() {}
}
