/*
 * Binds a ButtonNode to a MaterialButton item view by setting its title and routing clicks to the
 * node's onClick, and leaves other node types unbound.
 */
package ellazo

import android.view.View
import com.google.android.material.button.MaterialButton
import ellazo.NodeAdapter.NodeViewHolder
import ellazo.NodeAdapter.Node

class ButtonNodeViewHolder(itemView: View) : NodeViewHolder(itemView) {

    override fun bind(node: Node) {
        if (node is ButtonNode) {
            val button = itemView as MaterialButton
            button.text = node.title
            button.setOnClickListener { node.onClick(button) }
        }
    }
}
