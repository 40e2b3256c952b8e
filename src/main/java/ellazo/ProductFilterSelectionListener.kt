package ellazo

/**
 * The history tabs' product filter: a changed selection goes to the tab builder's callbacks (the
 * history view model's mode, which the history lists filter by).
 */
class ProductFilterSelectionListener(private val helper: StationTableTabBuilder) : FilterChangeListener {
    override fun onSelectionChanged(selection: Int) {
        helper.callbacks.onValue(selection)
    }
}
