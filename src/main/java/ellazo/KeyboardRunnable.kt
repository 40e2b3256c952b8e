package ellazo

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

/**
 * Shows the soft keyboard for the view, with the given InputMethodManager show flags.
 */
class KeyboardRunnable(private val flags: Int, private val view: View) : Runnable {
    override fun run() {
        view.requestFocus()
        ContextCompat.getSystemService(view.context, InputMethodManager::class.java)?.showSoftInput(view, flags)
    }
}
