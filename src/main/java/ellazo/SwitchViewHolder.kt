package ellazo

import android.view.View
import androidx.appcompat.widget.SwitchCompat

/**
 * Shows a [SwitchPreference] as a switch with its title; the switch shows the stored state and hands
 * each change to the preference.
 */
class SwitchViewHolder(itemView: View) : NodeAdapter.NodeViewHolder(itemView) {

    override fun bind(node: NodeAdapter.Node) {
        if (node is SwitchPreference) {
            val switch = itemView as SwitchCompat
            // Detached while the stored state is set, so binding reports no change.
            switch.setOnCheckedChangeListener(null)
            switch.text = node.title
            switch.isChecked = node.getState()
            switch.setOnCheckedChangeListener { _, checked -> node.changeListener(checked) }
        }
    }
}
