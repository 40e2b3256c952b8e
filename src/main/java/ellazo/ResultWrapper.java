/*
 * Immutable holder for a single result value.
 */
package ellazo;

public final class ResultWrapper {
    public final ResultValue value;

    public ResultWrapper(ResultValue value) {
        this.value = value;
    }
}
