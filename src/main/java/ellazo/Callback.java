package ellazo;

/**
 * Called once with the result (the ticket page's script calls, payment checks and payments).
 */
public interface Callback<T> {
    void accept(T value);
}
