package ellazo

import android.Manifest
import de.talnolor.utils.hasPermission
import kotlin.Unit

/**
 * Starts the camera input, asking for the camera permission first if it has not been granted yet.
 */
suspend fun LocationCameraInputScreen.cameraPermissionCoroutine():Unit
{
	// The dialog is created even when the permission is already granted, but it is only used by
	// the permission request.
	val context = this.context
	val dialog = CameraDialog(context)
	if(context.hasPermission(Manifest.permission.CAMERA))
	{
		openCamera()
	}
	else
	{
		// The callback holds a reference to this screen and continues once the permission result
		// arrives.
		val request = PermissionRequest(permissionsRequest, dialog, null, CameraPermissionCallback(this))
		request.execute()
	}
}
