package ellazo;

/**
 * Told of a completed drag and drop: the data of the dragged item and of the item it was dropped on.
 */
public interface DragAndDropListener<T> {

    void onDragAndDrop(T source, T target);

}
