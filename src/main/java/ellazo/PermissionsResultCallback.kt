/*
 * Forwards each result map the launcher delivers, unchanged, to the fragment's
 * onPermissionsResult, adding nothing of its own.
 */
package ellazo

import androidx.activity.result.ActivityResultCallback

class PermissionsResultCallback(val fragment: BaseFragment) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        fragment.onPermissionsResult(result)
    }
}
