package ellazo;

/**
 * Something a connection list carries besides its connections (ConnectionList.getAttachment); the
 * lists in the build carry none.
 */
public interface ConnectionListAttachment {
}
