/*
 * Runnable that, for types other than 0, shows a cancelable error alert for an
 * ErrorDialogFragment, with the given text as the message.
 */
package ellazo

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

internal class DialogShowRunnable(
    private val text: CharSequence,
    private val target: Any,
    private val type: Int
) :  Runnable {
    override fun run() {
        when (type) {
            0 -> {
                target as SearchHost
                text as String
                throw NullPointerException()
            }

            else -> {
                val f = target as ErrorDialogFragment
                val b = AlertDialog.Builder(f.requireContext())
                b.setTitle(f.resources.getString(R.string.haf_error_caption))
                b.setMessage(text)
                b.setCancelable(true)
                // Cancelling and the back button both hand the fragment to the back-action
                // listeners.
                b.setOnCancelListener(BackActionCancelListener(f))
                b.setNegativeButton(R.string.haf_back, BackActionClickListener(f))
                val d = b.create()
                // The content container is emptied before the dialog is shown; it may be null, so
                // it is checked first.
                if (f.contentContainer != null) {
                    f.contentContainer!!.removeAllViews()
                }
                d.show()
            }
        }
    }
}
