package ellazo;

/**
 * Operations on one drag item; onDragEnd reports whether the item takes the drop, the others change its highlighting.
 */
public interface DragAndDropItem {

    void onDropRejected();

    void onDragStart();

    boolean onDragEnd();

    void onDragReset();

    void onDragHover();

}
