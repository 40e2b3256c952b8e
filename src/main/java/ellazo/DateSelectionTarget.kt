package ellazo

import de.talnolor.data.Timestamp

/**
 * Where a date and time choice writes the chosen date (null means now) and direction.
 */
interface DateSelectionTarget {
    fun setDate(date: Timestamp?)

    fun setDepart(depart: Boolean)
}
