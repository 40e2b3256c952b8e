package ellazo

import androidx.recyclerview.widget.RecyclerView

/** A list adapter that shows one text, which [ChangeListener2] (kind 1) sets before it redraws the list. */
abstract class TextAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var text: CharSequence? = null
}
