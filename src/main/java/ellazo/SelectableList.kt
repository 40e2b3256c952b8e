package ellazo

/** A list whose items can be selected, and the listener that hears its selection change. */
interface SelectableList {
    interface Item {
        var selected: Boolean
    }

    interface ChangeListener {
        fun onItemSelected(list: SelectableList)
        fun onItemDeselected()
        fun onItemsChanged(items: List<Item>)
    }
}
