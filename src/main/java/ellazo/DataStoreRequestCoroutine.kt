/*
 * Looks up a stored value by request key and opens it in a viewing activity.
 */
package ellazo

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat

internal class DataStoreRequestCoroutine(private val context: Context, private val requestKey: String) {

    suspend operator fun invoke() {
        TalnolorDatastoreRequest.instance.loadFromDatastore(context, requestKey).onSuccess {
            // A failed load or a null value opens nothing, and failures are not reported here.
            it?.let {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                ContextCompat.startActivity(context, intent, null)
            }
        }
    }
}
