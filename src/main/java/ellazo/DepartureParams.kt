package ellazo

/**
 * Parameters of a request whose time is a departure (true) or an arrival (false).
 */
interface DepartureParams {
    var isDepart: Boolean
}

var DepartureParams.depart: Boolean
    get() = isDepart
    set(value) {
        isDepart = value
    }
