package ellazo;

/**
 * Lets callers subscribe to and unsubscribe from multi-window mode change notifications.
 */
public interface MultiWindowModeListeners {
    void addOnMultiWindowModeChangedListener(Consumer<MultiWindowModeChangedInfo> listener);

    void removeOnMultiWindowModeChangedListener(Consumer<MultiWindowModeChangedInfo> listener);
}
