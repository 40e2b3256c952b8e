package ellazo

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/**
 * Hands a picked contact to its [ContactReceivedCallback]; a cancelled pick (null) reaches nobody.
 */
class CallbackAdapter(private val callback: ContactReceivedCallback) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        if (result != null) callback.onContactReceived(result)
    }
}
