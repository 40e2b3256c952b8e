package ellazo;

/**
 * Represents an operation that accepts a single input argument and returns no result.
 *
 * @param <T> the type of the input to the operation
 */
public interface ValueConsumer<T> {

    /**
     * Performs this operation on the given argument.
     *
     * @param input the input argument
     */
    void accept(T input);

}
