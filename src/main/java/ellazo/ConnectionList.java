package ellazo;

/**
 * The connections of a trip search answer, in their order.
 */
public interface ConnectionList {

    Connection getConnection(int index);

    int getConnectionCount();
}
