package ellazo

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.Intent.ACTION_PICK
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultCaller

class ActivityResultHelper(activityResultCaller: ActivityResultCaller, onContactReceived: ContactReceivedCallback) {

	class PickContactContract: ActivityContract<Int, Uri?>() {
		/**
		 * The Int input is ignored; every launch opens the system contacts picker.
		 */
		override fun createIntent(context: ComponentActivity, input: Int): Intent = Intent(ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)

		override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
			// A cancelled pick, or a result without data, yields null.
			return if (resultCode == RESULT_OK) intent?.data else null
		}
	}

	var contactView: View? = null
	val pickLauncher: ContactsPermissionLauncher
	val contactLauncher: ActivityResultLauncher<Int>
	var lastSelectionTime: Long = 0L

	init {
		val requestPermissionContract = RequestPermissionContract()
		val callback = ContactsPermissionCallback(this)
		// Both launchers are registered in init, so this helper must be created before the caller
		// reaches the started state.
		val activityResultLauncher = activityResultCaller.registerForActivityResult(requestPermissionContract) { callback.onResult(it) }
		pickLauncher = ContactsPermissionLauncher(activityResultLauncher, requestPermissionContract)
		contactLauncher = activityResultCaller.registerForActivityResult(PickContactContract(), CallbackAdapter(onContactReceived))
	}
}
