/*
 * Callback with a single no-argument method that signals completion.
 */
package ellazo;

public interface OnCompleteListener {
    void onComplete();
}
