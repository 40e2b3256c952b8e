package ellazo

/** Selectable items whose rows reach it through [Callback]; [changeListener] hears every change. */
class Selector(val items: List<SelectableList.Item>, val changeListener: SelectableList.ChangeListener) : SelectableList {
    inner class Callback {
        val outer: Selector
            get() = this@Selector
    }
}
