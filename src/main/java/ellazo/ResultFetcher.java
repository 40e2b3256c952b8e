/*
 * Declares one fetch operation that turns a FetchContext into an untyped result.
 */
package ellazo;

public interface ResultFetcher<T> {
    Object fetch(FetchContext context);
}
