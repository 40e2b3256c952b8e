package ellazo

import androidx.activity.result.ActivityResultCallback

/**
 * Hands the result of a fragment's permissions request to the fragment.
 */
class PermissionsResultCallback(val fragment: BaseFragment) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        fragment.onPermissionsResult(result)
    }
}
