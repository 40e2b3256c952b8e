package ellazo

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/** Shows the map view model's message events as a dialog with an OK button. */
class ShowMessageHandler(private val fragment: Fragment) : Observer<CharSequence> {
    override fun onChanged(value: CharSequence) {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(value)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
