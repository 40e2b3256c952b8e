package ellazo;

/**
 * The overview of a connection (Connection.getOverview).
 */
public interface ConnectionOverview {
}
