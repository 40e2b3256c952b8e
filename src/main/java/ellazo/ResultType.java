/*
 * Classifies a result as a journey, a connection or unknown.
 */
package ellazo;

public enum ResultType {
    Journey,
    Connection,
    Unknown
}
