/*
 * Adapts a ValueConsumer to a ResultCallback by casting each value to RequestWorker.Result.
 */
package ellazo;

public final class ResultCallbackAdapter implements ValueConsumer
{
    public final ResultCallback callback;

    public ResultCallbackAdapter(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(final Object o) {
        RequestWorker.Result result;
        // A null value becomes a Result built with -3, so the callback always receives a non-null
        // result.
        if ((result = (RequestWorker.Result) o) == null) {
            result = new RequestWorker.Result(-3);
        }
        this.callback.onResult(result);
    }
}
