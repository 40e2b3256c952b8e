package ellazo

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/** Shows the map view model's toast events (a string resource) over [fragment]. */
class ShowToastHandler(private val fragment: Fragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_SHORT).show()
    }
}
