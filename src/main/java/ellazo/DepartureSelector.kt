package ellazo

import de.talnolor.data.Timestamp

/**
 * The date (null: now) and the departure (true) or arrival (false) choice of a request screen.
 */
interface DepartureSelector {
    var date: Timestamp?

    var depart: Boolean
}
