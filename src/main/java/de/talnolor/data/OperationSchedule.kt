package de.talnolor.data

/**
 * Operating days of a push subscription's connection or journey, as the subscription screens
 * show them. (Kotlin, so that the subscriptions' Kotlin properties implement it.)
 */
interface OperationSchedule {

    val aboStartDate: Timestamp?

    val timetableBegin: Timestamp?

    val timetableEnd: Timestamp?

    val operationDaysText: String?

    val selectableWeekdaysBitfield: String?

    val countAtWeekdays: IntArray
        get() = WeekdayCounter.countWeekdays(this)

    /**
     * Helper that counts, per weekday slot, how many days the bitfield marks as operating.
     */
    class WeekdayCounter {
        companion object {

            /**
             * Returns 7 counts indexed by weekday slot, relative to the day number of the timetable
             * begin; the result is all zeros when the bitfield or the begin is null.
             */
            @JvmStatic
            fun countWeekdays(operatingDays: OperationSchedule): IntArray {
                val bitfield = operatingDays.selectableWeekdaysBitfield
                val timetableBegin = operatingDays.timetableBegin
                val weekdayOfFirstValidDay: Int? = timetableBegin?.daysSince1980()

                val days = 7
                val countBitfield = IntArray(days)

                if (bitfield != null && weekdayOfFirstValidDay != null) {
                    // Walks the bitfield in blocks of 7, so position j of every block falls on the
                    // same weekday.
                    for (i in bitfield.indices step days) {

                        for (j in 0 until days) {
                            val index = i + j
                            if (index >= bitfield.length) {
                                break
                            }
                            // Shifts j by the begin's weekday and wraps it into 0..6; e.g. day number
                            // 10 gives 10 % 7 = 3, so j = 5 gives 8, which wraps to slot 1.
                            val weekdayOfPosition = (weekdayOfFirstValidDay % 7) + j
                            val weekdayOfConnection =
                                if (weekdayOfPosition >= days) weekdayOfPosition - days else weekdayOfPosition

                            // Counts only set bits at or after the offset of today's day number
                            // from the first valid day; earlier positions are skipped.
                            if (bitfield[index] == '1' && index >= Timestamp().daysSince1980() - weekdayOfFirstValidDay) {
                                countBitfield[weekdayOfConnection]++
                            }
                        }
                    }
                }

                return countBitfield
            }
        }
    }
}
