package ellazo

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import de.talnolor.common.R

/**
 * Explains in a dialog why the permissions of [checker] are needed ([rationale]) before they are
 * asked for. OK asks for the missing ones through [launcher] (a [PermissionRequest]; when none is
 * missing, [callback] hears that all are granted), the settings button opens the app's permission
 * settings (ButtonClickListener kind 0), cancel asks for nothing.
 */
class PermissionRequestDialog(
    private val launcher: ActivityResultLauncher<Array<String>>,
    private val checker: ManagedPermissionsProvider,
    private val rationale: LocationPermissionRationale,
    private val callback: ActivityResultCallback<Map<String, Boolean>>?
) {
    fun context(): Context = rationale.context

    fun show(owner: LifecycleOwner) {
        AlertDialog.Builder(context())
            .setTitle(rationale.title)
            .setMessage(rationale.message)
            .setPositiveButton(R.string.haf_ok) { _, _ ->
                PermissionRequest(launcher, checker, null, callback).requestPermissionIfNecessaryJVM(owner)
            }
            .setNeutralButton(R.string.haf_action_settings, ButtonClickListener(0, this))
            .setNegativeButton(R.string.haf_cancel, null)
            .show()
    }
}
