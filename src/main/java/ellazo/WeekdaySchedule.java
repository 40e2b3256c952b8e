/*
 * Holds a weekday selection string and time ranges, and turns a weekday selection plus an optional
 * range into an active line push subscription. TimeRange keeps "HH:MM" texts and stores 24:00 as
 * 23:59 so both ends parse as same-day times, then converts them into start and end timestamps.
 */
package ellazo;

import de.talnolor.data.LinePushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.data.Timestamp;

import java.util.ArrayList;

public final class WeekdaySchedule {
    /**
     * Seven true flags, one per weekday, for a schedule covering every day.
     */
    public static final boolean[] ALL_WEEKDAYS = {true, true, true, true, true, true, true};
    public String weekdays = null;
    public final ArrayList<TimeRange> entries = new ArrayList<>();

    public static final class TimeRange {
        public final String start;
        public final String end;

        // "24:00" is stored as "23:59" and restored when printed.
        public TimeRange(String start, String end) {
            String midnight = "24:00";
            if (start.equals(midnight)) {
                start = "23:59";
            }
            this.start = start;
            if (end.equals(midnight)) {
                end = "23:59";
            }
            this.end = end;
        }

        /**
         * Compares printed forms, so a range built with 24:00 equals one built with 23:59, since
         * both print as 24:00.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj != null) {
                if (TimeRange.class != obj.getClass()) {
                    return false;
                }
                if (!toString().equals(obj.toString())) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public final String toString() {
            String startText;
            StringBuilder sb = new StringBuilder();
            String endText = "24:00";
            // A stored 23:59 always prints as 24:00, whether it came from 24:00 or was given
            // directly. For example, (08:00, 24:00) prints 08:00;24:00.
            if (this.start.equals("23:59")) {
                startText = endText;
            } else {
                startText = this.start;
            }
            sb.append(startText);
            sb.append(";");
            if (!this.end.equals("23:59")) {
                endText = this.end;
            }
            sb.append(endText);
            return sb.toString();
        }

        // An end before the start falls on the following day.
        public final Timestamp toEndTime() {
            // Times are compared as numbers. For 22:30 to 06:15, 2230 > 615, so the end gets day
            // offset 1; equal times stay on the same day.
            int startTime = Integer.parseInt(this.start.replace(":", ""));
            int endTime = Integer.parseInt(this.end.replace(":", ""));
            int dayOffset = 0;
            if (startTime > endTime) {
                dayOffset = 1;
            }
            Timestamp timestamp = new Timestamp(dayOffset, endTime);
            // The 23:59 marker gets one extra field set, the same adjustment toStartTime makes.
            if (this.end.equals("23:59")) {
                timestamp.setField(13, 59);
            }
            return timestamp;
        }

        public final Timestamp toStartTime() {
            Timestamp timestamp = new Timestamp(0, Integer.parseInt(this.start.replace(":", "")));
            if (this.start.equals("23:59")) {
                timestamp.setField(13, 59);
            }
            return timestamp;
        }
    }

    /**
     * Times are set only when a range is given. Otherwise the subscription holds just the name,
     * the weekdays and ACTIVE status.
     */
    public static LinePushAbo create(String name, boolean[] selectedWeekdays, TimeRange timeRange) {
        LinePushAbo linePushAbo = new LinePushAbo();
        linePushAbo.setName(name);
        linePushAbo.setSelectedWeekdays(selectedWeekdays);
        linePushAbo.setStatus(PushAbo.Status.ACTIVE);
        if (timeRange != null) {
            linePushAbo.setFirstPart(timeRange.toStartTime());
            linePushAbo.setSecondPart(timeRange.toEndTime());
        }
        return linePushAbo;
    }

    // Each '1' in the weekday string marks a selected day.
    public final boolean[] getSelectedWeekdays() {
        if (weekdays == null) {
            return null;
        }
        // Character i maps to index i. A shorter string leaves later days false, and the string
        // must not exceed seven characters, one per array slot.
        boolean[] selected = new boolean[7];
        for (int i = 0; i < weekdays.length(); i++) {
            selected[i] = weekdays.charAt(i) == '1';
        }
        return selected;
    }
}
