package ellazo;

/**
 * Hears one push server task that a screen shows progress for: it started, it finished, or it
 * failed with the error's text.
 */
public interface ProgressCallback2 {
    void onStart();

    void onError(CharSequence message);

    default void onFinished() {
    }
}
