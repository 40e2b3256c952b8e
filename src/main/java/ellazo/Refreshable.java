/*
 * Declares a single refresh method that takes no arguments and returns nothing.
 */
package ellazo;

public interface Refreshable {
    void refresh();
}
