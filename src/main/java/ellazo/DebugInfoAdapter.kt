/*
 * Creates row view holders for three extra view types: a switch layout for 3, a text input layout
 * for 4, and a list item layout held by ButtonNodeViewHolder for 6. Any other type goes to the
 * base adapter.
 */
package ellazo

import android.view.LayoutInflater
import android.view.ViewGroup
import de.talnolor.android.R

class DebugInfoAdapter : BaseDebugInfoAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NodeAdapter.NodeViewHolder {
        return when (viewType) {
            3 -> SwitchViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.haf_debug_info_switch_item, parent, false)
            )
            4 -> EditTextViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.haf_debug_info_input_item, parent, false)
            )
            6 -> ButtonNodeViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.haf_debug_info_list_item, parent, false)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

}
