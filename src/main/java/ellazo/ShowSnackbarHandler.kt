package ellazo

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import de.talnolor.utils.material.createSnackbar

/** Shows the map view model's snackbar events (a string resource) on [fragment]'s view. */
class ShowSnackbarHandler(private val fragment: Fragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.view?.createSnackbar(value, Snackbar.LENGTH_LONG)?.show()
    }
}
