package ellazo

import android.view.View
import android.widget.TextView
import de.talnolor.android.map.R

/** Resolves the mode select title TextView of the map overlay from the given view. */
internal class ModeSelectTitleProvider(
    private val view: View,
) : () -> TextView? {
    /**
     * Returns null when the view has no child with this id.
     */
    override fun invoke(): TextView? = view.findViewById<TextView?>(R.id.text_map_overlay_mode_select_title)
}
