package ellazo;

/**
 * Called once with the final status.
 */
public interface Callback {
    void onComplete(Status status);
}
