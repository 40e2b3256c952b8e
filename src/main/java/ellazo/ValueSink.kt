package ellazo

import androidx.activity.OnBackPressedCallback

/** A back callback that hands back to [onBackPressed] while it is enabled. */
abstract class ValueSink(enabled: Boolean) : OnBackPressedCallback(enabled) {
    abstract fun onBackPressed()

    override fun handleOnBackPressed() = onBackPressed()
}
