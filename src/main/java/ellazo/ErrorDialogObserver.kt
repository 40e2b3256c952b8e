package ellazo

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import de.talnolor.android.R

/** Shows a screen's error events (a string resource) in a dialog over [fragment]. */
class ErrorDialogObserver(private val fragment: Fragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(value)
            .setPositiveButton(R.string.haf_ok, null)
            .show()
    }
}
