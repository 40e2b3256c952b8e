/*
 * Single-method interface for an action that takes no arguments and returns nothing.
 */
package ellazo;

public interface VoidAction {
    void execute();
}
