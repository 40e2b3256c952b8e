/*
 * An empty marker interface that declares no members for implementers.
 */
package ellazo;

public interface BookingInfo {
}
