package ellazo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.result.contract.ActivityResultContract
import de.talnolor.utils.getSpeechIntent

/**
 * Asks the platform's speech recognizer for free text (the location search's voice button); the
 * result is the best match, or null when the input was cancelled or nothing was recognized.
 */
class SpeechInputContract : ActivityResultContract<Void?, String?>() {
    override fun createIntent(context: Context, input: Void?): Intent = getSpeechIntent()

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) {
            intent?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        } else {
            null
        }
}
