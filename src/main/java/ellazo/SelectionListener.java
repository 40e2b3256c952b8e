/*
 * Listener told when an entry is selected and when the position changes.
 */
package ellazo;

public interface SelectionListener {
    void onSelected(SelectableList.Entry entry);

    void onPositionChanged(int position);
}
