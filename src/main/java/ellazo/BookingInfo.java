package ellazo;

/**
 * The booking information of a connection (Connection.getBookingInfo).
 */
public interface BookingInfo {
}
