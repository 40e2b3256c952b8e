package ellazo;

/**
 * Status code of a cloud call (0 is success) and the value it returned, if any.
 */
public final class StatusResult<T> {
    public final int status;
    public final T value;

    public StatusResult(int status) {
        this(status, null);
    }

    public StatusResult(int status, T value) {
        this.status = status;
        this.value = value;
    }
}
