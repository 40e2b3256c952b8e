/*
 * Date-and-time fields of an instant in GMT plus its timestamp; ordering compares timestamps only,
 * so two values with equal timestamps compare as 0 whatever their other fields hold.
 */
package ellazo

data class GMTDate(
    val seconds: Int, val minutes: Int, val hours: Int,

    val dayOfWeek: Weekday, val dayOfMonth: Int, val dayOfYear: Int,

    val month: Month, val year: Int,

    val timestamp: Long

) : Comparable<GMTDate> {
    companion object {
        init {
            fromMillis(0L)
        }
    }

    override fun compareTo(other: GMTDate): Int {
        val tsSelf = timestamp
        val tsOther = other.timestamp

        return tsSelf.compareTo(tsOther)
    }

}
