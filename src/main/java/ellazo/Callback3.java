/*
 * Deprecated callback with one method that takes no arguments and returns nothing.
 */
package ellazo;

@Deprecated
public interface Callback3 {
    void invoke();
}
