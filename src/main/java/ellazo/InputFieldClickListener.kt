package ellazo

import android.view.View

/**
 * A tap on a row's input field: the row's click listener gets the row's tag (kind 1, the via
 * edit list's rows).
 */
class InputFieldClickListener(
    private val kind: Int,
    private val itemClickListener: Function1<*, *>,
    private val holder: ViaViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        @Suppress("UNCHECKED_CAST")
        (itemClickListener as (String?) -> Any?).invoke(holder.text)
    }
}
