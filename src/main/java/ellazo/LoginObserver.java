package ellazo;

/**
 * Told by CloudSession whenever the cloud login changes; null means logged out.
 */
public interface LoginObserver {
    void onLoginChanged(LoginInfo login);
}
