package ellazo;

/**
 * Entries of a departure or arrival table, as a search returns them.
 */
public interface EntryList extends MessageContainer2 {

    int getSize();

    ListEntry get(int index);

    boolean isDeparture();

    ConnectionError getConnectionError();

    boolean isOffline();
}
