/*
 * Wraps RequestMultiplePermissionsContract so that intent creation and the synchronous check both
 * get only the permissions PermissionUtils still reports as required. Result parsing is handed to
 * the wrapped contract unchanged.
 */
package ellazo

import android.content.Intent
import androidx.activity.ComponentActivity
import de.talnolor.utils.PermissionUtils

/**
 * Requests only those of the given permissions that still have to be granted.
 */
internal class MultiplePermissionsContract : ActivityContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {

    val launcher = RequestMultiplePermissionsContract()

    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        // Keeps the input order; an empty input, or one where every permission is already granted,
        // gives an empty request.
        val filteredInput = mutableListOf<String>()
        input.forEach {
            if (PermissionUtils.requiresPermission(context, it)) {
                filteredInput.add(it)
            }
        }
        return launcher.run {
            createIntent(context, filteredInput.toTypedArray())
        }
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): SynchronousResult<Map<String, @JvmSuppressWildcards Boolean>>? {
        val filteredInput = mutableListOf<String>()
        input.forEach {
            if (PermissionUtils.requiresPermission(context, it)) {
                filteredInput.add(it)
            }
        }
        // Filtering the same way as createIntent makes the wrapped contract decide early-return on
        // exactly the set that would be launched.
        return launcher.getSynchronousResult(context, filteredInput.toTypedArray())
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, @JvmSuppressWildcards Boolean> {
        // Keys therefore cover only the filtered permissions, not ones dropped before the request.
        return launcher.parseResult(resultCode, intent)
    }
}
