/*
 * Lets an activity launch an Intent built by the caller and get back its result code and data
 * wrapped in ActivityResult.
 */
package ellazo

import android.content.Intent
import androidx.activity.ComponentActivity

class IntentResultContract : ActivityContract<Any, ActivityResult>() {

    override fun createIntent(context: ComponentActivity, input: Any): Intent {
        // Input must be an Intent; anything else throws ClassCastException.
        return input as Intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

}
