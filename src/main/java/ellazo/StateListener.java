/*
 * Deprecated interface with two callbacks, onEnter and onExit.
 */
package ellazo;

@Deprecated
public interface StateListener {
    void onEnter();

    void onExit();
}
