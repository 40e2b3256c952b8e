package ellazo

/**
 * A row of the debug screens that shows a name and its value (the build and runtime info).
 */
class KeyValueItem(val title: String, val value: String) : NodeAdapter.Node()
