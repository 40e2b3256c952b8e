package ellazo

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the tree-shaped lists (the connection overview's, the debug screens'): a root [Node] whose children, and the
 * children of each expanded child, are shown depth first as rows; a row's view type is its node's.
 */
abstract class NodeAdapter : RecyclerView.Adapter<NodeAdapter.NodeViewHolder>() {

    open class Node(val viewType: Int = 0) {
        val children: MutableList<Node> = ArrayList()
        open var isExpanded = true

        fun add(child: Node) {
            children.add(child)
        }

        open fun isSameItem(other: Node): Boolean = this === other

        open fun areContentsSame(other: Node): Boolean = false
    }

    open class NodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** Node that the row shows now (its click listeners read it). */
        var boundNode: Node? = null

        open fun bind(node: Node) {}
    }

    private var rows: List<Node> = emptyList()
    private var root: Node? = null

    /** Shows the tree below [root]; rows that stand for the same item are kept, changed ones rebound. */
    fun setRootNode(root: Node) {
        this.root = root
        val oldRows = rows
        val newRows = ArrayList<Node>().also { collect(root, it) }
        rows = newRows
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldRows.size
            override fun getNewListSize() = newRows.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int) = newRows[newPos].isSameItem(oldRows[oldPos])
            override fun areContentsTheSame(oldPos: Int, newPos: Int) = newRows[newPos].areContentsSame(oldRows[oldPos])
        }).dispatchUpdatesTo(this)
    }

    private fun collect(node: Node, into: MutableList<Node>) {
        for (child in node.children) {
            into.add(child)
            if (child.isExpanded) collect(child, into)
        }
    }

    /** Shows the rows of the tree again, after a node was opened or closed. */
    fun refresh() {
        root?.let { setRootNode(it) }
    }

    /** Rebinds the row that shows [node], if it is shown (a node changed in place). */
    fun updateNodeDisplay(node: Node) {
        val index = rows.indexOf(node)
        if (index >= 0) notifyItemChanged(index)
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = rows[position].viewType

    override fun onBindViewHolder(holder: NodeViewHolder, position: Int) {
        holder.boundNode = rows[position]
        holder.bind(rows[position])
    }
}
