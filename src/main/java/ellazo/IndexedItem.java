/*
 * Abstract base giving each subclass a fixed slot index, set once at construction.
 */
package ellazo;

public abstract class IndexedItem {
    public final int slotIndex;

    public IndexedItem(int slotIndex) {
        this.slotIndex = slotIndex;
    }
}
