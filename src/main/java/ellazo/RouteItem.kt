package ellazo

/** A route row of the trip list: selectable, tied to its selector through [callback]. */
class RouteItem(val callback: Selector.Callback?) : SelectableList.Item {
    override var selected = false
}
