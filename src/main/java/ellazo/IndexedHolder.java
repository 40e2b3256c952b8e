/*
 * Pairs a replaceable RequestData with a fixed position.
 */
package ellazo;

public final class IndexedHolder extends IndexedBase {

    public final int position;

    public RequestData request;

    public IndexedHolder(RequestData request, int position) {
        this.request = request;
        this.position = position;
    }
}
