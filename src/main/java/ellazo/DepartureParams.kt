package ellazo

/**
 * Parameters of a request whose time is a departure (true) or an arrival (false).
 */
interface DepartureParams {
    var isDepart: Boolean
}
