package ellazo;

/**
 * Hears a change of the selected product filter; the selection is a bit set of product classes.
 */
public interface FilterChangeListener {
    void onSelectionChanged(int selection);
}
