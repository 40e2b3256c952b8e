package ellazo;

/**
 * Operations on one drag item; isActive reports state, the others change it.
 */
public interface DragAndDropItem {

    void start();

    void cancel();

    boolean isActive();

    void release();

    void finish();

}
