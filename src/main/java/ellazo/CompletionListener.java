/*
 * Listener interface whose single onComplete method takes no arguments and returns nothing.
 */
package ellazo;

public interface CompletionListener {
    void onComplete();
}
