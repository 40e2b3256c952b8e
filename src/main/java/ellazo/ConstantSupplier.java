/*
 * Fetcher that ignores each request and returns the value fixed at construction.
 */
package ellazo;

public final class ConstantSupplier implements ResultFetcher {
    public final Object value;

    public ConstantSupplier(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object fetch(FetchRequest request) {
        return this.value;
    }
}
