/*
 * Turns a launcher that takes a permission string into one that needs no input, so callers can
 * request the contacts permission without naming it. Construction passes the instance to
 * LazyFactory.create inside a LauncherRegistration. The contract and unregister calls go to the
 * wrapped objects.
 */
package ellazo

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import kotlin.Unit

class ContactsPermissionLauncher<I, O>(
    val launcher: ActivityResultLauncher<I>,
    val callerContract: ActivityResultContract<I, O>
) : ActivityResultLauncher<Unit>() {
    val permission: I = Manifest.permission.READ_CONTACTS as I

    init {
        LazyFactory.create(LauncherRegistration(this))
    }

    override fun getContract(): ActivityResultContract<Unit, *> {
        return this.callerContract as ActivityResultContract<Unit, *>
    }

    /**
     * The Unit input is ignored, and each launch passes the contacts permission name and the given
     * options to the wrapped launcher.
     */
    override fun launch(input: Unit, options: ActivityOptionsCompat?) {
        this.launcher.launch(this.permission, options)
    }

    override fun unregister() {
        this.launcher.unregister()
    }
}
