package ellazo

import android.widget.Toast
import androidx.lifecycle.Observer
import de.talnolor.utils.showToast

/** The result screen's hint events (kind 1: the board falls back to the offline timetable): shown as a toast. */
class EventHandler(private val kind: Int, private val screen: StationTableResultScreen) : Observer<String> {
    override fun onChanged(value: String) {
        showToast(screen.requireContext(), value, Toast.LENGTH_LONG)
    }
}
