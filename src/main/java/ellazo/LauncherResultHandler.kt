package ellazo

import androidx.activity.result.ActivityResultCallback

/**
 * Puts the recognized speech into the location search's input, the cursor after its end (the
 * text watchers search it); no text leaves the input as it is.
 */
class LauncherResultHandler(private val fragment: ViaInputFragment) : ActivityResultCallback<String?> {
    override fun onActivityResult(result: String?) {
        val input = fragment.inputEditText ?: return
        if (result.isNullOrEmpty()) return
        input.setText(result)
        input.setSelection(result.length)
    }
}
