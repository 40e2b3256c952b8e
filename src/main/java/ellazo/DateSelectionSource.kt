package ellazo

import de.talnolor.data.Timestamp

/**
 * Where a date and time choice reads its start values: the request's date (null means now) and
 * whether it is a departure.
 */
interface DateSelectionSource {
    fun getDate(): Timestamp?

    fun isDepart(): Boolean
}
