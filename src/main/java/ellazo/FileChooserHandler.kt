/*
 * Answers a WebView file chooser request through two activity result launchers. onShowFileChooser
 * stores the WebView, the callback and the params. It asks for camera permission first when
 * capture is enabled and every accept type starts with "image", which also holds for an empty
 * list, and then opens the chooser.
 */
package ellazo

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

class FileChooserHandler(activityResultCaller: ActivityResultCaller) {
	/**
	 * Both launchers are registered in the constructor, so the handler must be created while the
	 * caller still accepts registrations.
	 */
	private val fileChooserLauncher = activityResultCaller.registerForActivityResult(FileChooserContract(), ::onFileChooserResult)
	private val permissionLauncher = activityResultCaller.registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onCameraPermissionResult)

	private lateinit var webView: WebView
	private var filePathCallback: ValueCallback<Array<Uri>>? = null
	private var fileChooserParams: WebChromeClient.FileChooserParams? = null

	fun onShowFileChooser(
		webView: WebView,
		filePathCallback: ValueCallback<Array<Uri>>,
		fileChooserParams: WebChromeClient.FileChooserParams
	) {
		this.webView = webView
		this.filePathCallback = filePathCallback
		this.fileChooserParams = fileChooserParams

		// Image capture needs the camera permission first
		if (fileChooserParams.isCaptureEnabled &&
			fileChooserParams.acceptTypes.all { it.startsWith("image") }
		) {
			permissionLauncher.launch(android.Manifest.permission.CAMERA)
		} else {
			fileChooserLauncher.launch(fileChooserParams)
		}
	}

	private fun onCameraPermissionResult(granted: Boolean?) {
		// The chooser opens whether or not the permission was granted.
		fileChooserLauncher.launch(fileChooserParams)
	}

	private fun onFileChooserResult(uri: Uri?) {
		// The picked Uri goes back as a one-element array, or null when nothing was picked, and
		// the cleared callback is not called again.
		filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
		filePathCallback = null
	}
}
