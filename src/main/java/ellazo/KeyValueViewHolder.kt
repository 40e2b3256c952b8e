package ellazo

import android.view.View
import android.widget.TextView

/**
 * Shows a [KeyValueItem] as "name: value" in the debug screens' plain row.
 */
class KeyValueViewHolder(itemView: View) : NodeAdapter.NodeViewHolder(itemView) {

    override fun bind(node: NodeAdapter.Node) {
        if (node is KeyValueItem) {
            (itemView as TextView).text = "${node.title}: ${node.value}"
        }
    }
}
