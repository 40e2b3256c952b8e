/*
 * Registers three activity-result launchers on the given caller when constructed, and registration
 * at this point is required because AndroidX rejects registering once the caller has reached
 * STARTED. actionPermissionLauncher and pickLauncher both ask for a permission and send the
 * granted flag to one shared ContactsPermissionCallback bound to this helper. contactLauncher
 * opens the system contact picker and hands the chosen contact URI to
 * CallbackAdapter(onContactReceived).
 */
package ellazo

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_PICK
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.registerForActivityResult
import kotlin.Unit

class ActivityResultHelper(activityResultCaller: ActivityResultCaller, onContactReceived: ContactReceivedCallback) {

	/**
	 * The Int input is ignored: every launch builds the same ACTION_PICK intent over the contacts
	 * content URI.
	 */
	class PickContactContract: ActivityResultContract<Int, Uri?>() {
		override fun createIntent(context: Context, input: Int): Intent = Intent(ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)

		override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
			// A cancelled pick or any non-OK result code yields null, as does an OK result whose
			// intent carries no data URI.
			return if (resultCode == RESULT_OK) intent?.data else null
		}
	}

	var contactView: View? = null
	val pickLauncher: ActivityResultLauncher<Unit>
	val actionPermissionLauncher: ActivityResultLauncher<String>
	val contactLauncher: ActivityResultLauncher<Int>
	var lastSelectionTime: Long = 0L

	init {
		val requestPermissionContract = ActivityResultContracts.RequestPermission()
		// One callback instance serves both permission launchers, so results from either path
		// reach the same handler.
		val callback = ContactsPermissionCallback(this)
		val activityResultLauncher = activityResultCaller.registerForActivityResult(requestPermissionContract) { callback(it) }
		actionPermissionLauncher = activityResultLauncher
		// This overload fixes the input to READ_CONTACTS, so callers launch pickLauncher with Unit
		// instead of naming a permission.
		pickLauncher = activityResultCaller.registerForActivityResult(requestPermissionContract, Manifest.permission.READ_CONTACTS) { callback(it) }
		contactLauncher = activityResultCaller.registerForActivityResult(PickContactContract(), CallbackAdapter(onContactReceived))
	}
}
