package ellazo

import de.talnolor.data.Timestamp

/**
 * Parameters of a request that has a date and time (null: now).
 */
interface DateParams {
    var date: Timestamp?
}
