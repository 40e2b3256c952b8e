/*
 * Shows a toast when run, so it can be posted to another thread.
 */
package ellazo

import android.content.Context
import android.widget.Toast

/**
 * duration goes to Toast.makeText, as Toast.LENGTH_SHORT or LENGTH_LONG.
 */
class ShowToastRunnable(private val context: Context, private val text: CharSequence, private val duration: Int) : Runnable {
    override fun run() {
        Toast.makeText(context, text, duration).show()
    }
}
