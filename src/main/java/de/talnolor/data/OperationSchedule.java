package de.talnolor.data;

import java.util.Arrays;

public interface OperationSchedule {

    Timestamp getAboStartDate();

    Timestamp getTimetableBegin();

    Timestamp getTimetableEnd();

    String getOperationDaysText();

    String getSelectableWeekdaysBitfield();

    int[] getCountAtWeekdays();

    /**
     * Helper that counts, per weekday slot, how many days the bitfield marks as operating.
     */
    final class WeekdayCounter {

        /**
         * Returns 7 counts indexed by weekday slot, relative to the day number of the timetable
         * begin; the result is all zeros when the bitfield or the begin is null.
         */
        public static int[] countWeekdays(OperationSchedule operatingDays) {
            final String bitfield = operatingDays.getSelectableWeekdaysBitfield();
            final Timestamp timetableBegin = operatingDays.getTimetableBegin();
            final Integer weekdayOfFirstValidDay = timetableBegin != null ? timetableBegin.getDayNumber() : null;

            final int days = 7;
            final int[] countBitfield = new int[days];
            Arrays.fill(countBitfield, 0);

            if (bitfield != null && weekdayOfFirstValidDay != null) {
                // Walks the bitfield in blocks of 7, so position j of every block falls on the
                // same weekday.
                for (int i = 0; i < bitfield.length(); i += days) {

                    for (int j = 0; j < days; j++) {
                        final int index = i + j;
                        if (index >= bitfield.length()) {
                            break;
                        }
                        // Shifts j by the begin's weekday and wraps it into 0..6; e.g. day number
                        // 10 gives 10 % 7 = 3, so j = 5 gives 8, which wraps to slot 1.
                        final int weekdayOfPosition = (weekdayOfFirstValidDay % 7) + j;
                        final int weekdayOfConnection =
                                weekdayOfPosition >= days ? weekdayOfPosition - days : weekdayOfPosition;


                        // Counts only set bits at or after the offset of Timestamp(0)'s day number
                        // from the first valid day; earlier positions are skipped.
                        if (bitfield.charAt(index) == '1' && index >= (new Timestamp(0).getDayNumber()) - weekdayOfFirstValidDay) {
                            countBitfield[weekdayOfConnection]++;
                        }
                    }
                }

            }

            return countBitfield;
        }
    }
}
