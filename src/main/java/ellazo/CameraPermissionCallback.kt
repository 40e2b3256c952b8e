package ellazo

import android.Manifest

class CameraPermissionCallback(
    private val launcherContract: ActivityLauncher<Void?>,
    private val callback: Function2<Any?, Any?, Any?>
) : Consumer2<Map<*, *>> {
    override fun accept(map: Map<*, *>) {
        // A missing or non-true entry counts as denied; the callback then gets (null, true)
        // instead of a launch.
        val cameraPermissionGranted: Boolean = map[Manifest.permission.CAMERA] == true
        if (cameraPermissionGranted)
            launcherContract.launch(null, null)
        else
            callback.invoke(null, true)
    }
}
