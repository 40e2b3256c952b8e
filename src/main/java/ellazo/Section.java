package ellazo;

/**
 * One section of a connection (Connection.getSection), shown on a map like the whole connection.
 */
public interface Section extends MapTarget {
}
