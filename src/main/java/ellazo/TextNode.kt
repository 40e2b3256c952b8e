package ellazo

/**
 * A row of the debug screens that shows one text: a plain line (view type 5) or, with view type 1,
 * a heading over its children.
 */
open class TextNode(val text: CharSequence, viewType: Int = 5) : NodeAdapter.Node(viewType)
