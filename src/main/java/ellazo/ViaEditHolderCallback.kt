package ellazo

/** The via edit list starts dragging the row whose handle was touched. */
internal class ViaEditHolderCallback(private val adapter: ViaEditAdapter) : DragHandleTouchCallback {
    override fun onDragHandleTouched(holder: ViaViewHolder) {
        adapter.itemTouchHelper.startDrag(holder)
    }
}
