/*
 * Runnable whose kind selects one of two actions: kind 0 logs and rethrows a fragment strict-mode
 * violation, and any other kind sets a delete-connection message on a progress dialog and shows
 * it. The untyped first and second arguments must hold the types that the kind expects.
 */
package ellazo

import android.app.ProgressDialog
import android.util.Log
import de.talnolor.android.R

/**
 * Runnable that performs one of several actions, selected by [kind].
 */
class DeferredAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Logs the violation and rethrows it.
                val leakingFragmentName = first as String
                // A mismatch between kind and argument types fails here with ClassCastException
                // before anything is logged.
                val violation = second as FragmentViolation
                Log.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in $leakingFragmentName",
                    violation
                )
                // The violation propagates out of run into whatever executes this runnable.
                throw violation
            }
            else -> {
                val dialogHolder = first as FragmentHolder
                val dialog = second as ProgressDialog
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when this runs.
                dialog.setMessage(
                    dialogHolder.fragment.requireContext()
                        .getString(R.string.haf_pushdialog_delete_connection_alert)
                )

                // Displays a dialogue
                dialog.show()
            }
        }
    }
}
