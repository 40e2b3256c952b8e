/*
 * Shows a TextNode's text in the item view, which must be a TextView; other nodes change nothing.
 */
package ellazo

import android.view.View
import android.widget.TextView

class TextViewHolder(itemView: View) : NodeAdapter.NodeViewHolder(itemView) {

    override fun bind(node: NodeAdapter.Node) {
        if (node is TextNode) {
            (itemView as TextView).text = node.text
        }
    }

}
