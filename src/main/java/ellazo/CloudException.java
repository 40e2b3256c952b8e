package ellazo;

/**
 * A cloud session call that cannot run: the session is not initialized, or (with a code) it failed.
 */
public final class CloudException extends Exception {
    public final int code;

    public CloudException() {
        super("Cloud session not initialized");
        this.code = -1;
    }

    public CloudException(int code) {
        super("Cloud session error " + code);
        this.code = code;
    }
}
