package ellazo

/**
 * Root of a debug screen's rows (the runtime info's sections).
 */
class InfoNode : NodeAdapter.Node() {

    /** Puts [node] at [index] among the children of [parent], or among this root's when it is null. */
    fun insert(node: NodeAdapter.Node, index: Int, parent: NodeAdapter.Node?) {
        (parent ?: this).children.add(index, node)
    }
}
