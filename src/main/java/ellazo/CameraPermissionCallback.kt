/*
 * Handles the result of a multi-permission request: if camera access was granted it launches the
 * next contract with no input, otherwise it calls the callback with a null value and true.
 */
package ellazo

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import kotlin.Unit

class CameraPermissionCallback<A>(
    private val launcherContract: ActivityResultLauncher<Void?>,
    private val callback: (A?, Boolean) -> Unit
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(map: Map<String, Boolean>) {
        // A missing CAMERA entry counts as denied, because only an explicit true passes this
        // check.
        val cameraPermissionGranted: Boolean = map[Manifest.permission.CAMERA] == true
        if (cameraPermissionGranted)
            launcherContract.launch(null)
        else
            callback.invoke(null, true)
    }
}
