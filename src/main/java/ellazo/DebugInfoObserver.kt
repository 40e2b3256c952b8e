package ellazo

import android.widget.TextView
import androidx.lifecycle.Observer

/**
 * Writes the map's debug events (MapViewModel.debugEvents) into the debug overlay's text view,
 * prefixed with the map's [tag]: one line per event, the newest on top, at most 10. [kind] 1 is the
 * map screen's overlay, the only kind there is.
 */
class DebugInfoObserver(private val kind: Int, private val view: TextView, private val tag: String?) : Observer<String> {
    private val lines = ArrayDeque<String>()

    override fun onChanged(value: String) {
        lines.addFirst(if (tag.isNullOrEmpty()) value else "$tag: $value")
        while (lines.size > MAX_LINES) {
            lines.removeLast()
        }
        view.text = lines.joinToString("\n")
    }

    private companion object {
        const val MAX_LINES = 10
    }
}
