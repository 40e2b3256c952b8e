package ellazo

/**
 * A node of [NodeAdapter]'s tree that holds one value, which its row shows (the request log list's days and
 * entries).
 */
open class DataNode<T>(type: Int, val data: T) : NodeAdapter.Node(type)
