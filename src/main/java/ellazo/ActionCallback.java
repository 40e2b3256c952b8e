/*
 * Callback interface whose single method takes no arguments and returns nothing.
 */
package ellazo;

public interface ActionCallback {
    void execute();
}
