/*
 * Puts a node's text into the holder's view, which must be a TextView; nodes other than TextNode
 * leave it unchanged.
 */
package ellazo

import android.view.View
import android.widget.TextView
import ellazo.NodeAdapter.Node
import ellazo.NodeAdapter.NodeViewHolder

class NodeTextViewHolder(itemView: View) : NodeViewHolder(itemView) {

    override fun bind(node: Node) {
        if (node is TextNode) {
            (itemView as TextView).text = node.text
        }
    }

}
