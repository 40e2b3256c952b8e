/*
 * Receives positional list changes: insertions, removals, moves, and changes that carry an
 * optional payload.
 */
package ellazo;

public interface ListUpdateCallback {
    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onChanged(int position, int count, Object payload);
}
