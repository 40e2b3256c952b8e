package ellazo;

/** Something a connection list carries besides its connections (ConnectionList.getAttachment). */
public interface ConnectionListAttachment {
}
