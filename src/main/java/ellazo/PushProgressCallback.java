package ellazo;

/**
 * Hears one push server task that a screen shows progress for: it started, it finished, or it
 * failed with the error's text. A {@link PushSyncListener} whose success is {@link #onFinished()}.
 */
public interface PushProgressCallback extends PushSyncListener {
    void onStart();

    void onError(CharSequence message);

    default void onFinished() {
    }

    @Override
    default void onSuccess() {
        onFinished();
    }
}
