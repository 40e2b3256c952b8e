package ellazo;

/**
 * Why a request could not be sent: its input is missing or the same twice, one of its locations
 * could not be resolved, or the user canceled.
 */
public enum ValidationReason {
    INPUT_INCOMPLETE,
    INPUT_INCOMPLETE_START,
    INPUT_INCOMPLETE_TARGET,
    INPUT_INCOMPLETE_START_TARGET,
    INPUT_EQUIVALENT,
    LOCATION_UNKNOWN,
    CURRENT_POSITION_UNKNOWN,
    CANCELED
}
