package ellazo

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/** Shows the dialogs that the map view model asks for over [fragment]. */
class ShowDialogHandler(private val fragment: Fragment) : Observer<DialogFragment> {
    override fun onChanged(value: DialogFragment) {
        value.show(fragment.childFragmentManager, null)
    }
}
