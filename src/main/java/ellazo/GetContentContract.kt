/*
 * Builds a get-content intent for a MIME type and turns the activity result into the chosen
 * content Uri.
 */
package ellazo

import androidx.activity.result.contract.ActivityResultContract
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.content.Context

internal class GetContentContract : ActivityResultContract<String, Uri?>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input)

    /**
     * Returning null gives no immediate result, so the picker is always launched.
     */
    override fun getSynchronousResult(
        context: Context,
        input: String,
    ): ActivityResultContract.SynchronousResult<Uri?>? = null

    /**
     * Any result code other than RESULT_OK, or a missing intent, yields null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
