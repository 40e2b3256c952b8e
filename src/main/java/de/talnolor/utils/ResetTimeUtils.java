/*
 * Chooses the search time to use after a request from three MainConfig flags, checked in a fixed
 * order. REQUEST_NOW_SETS_NOW_MODE, which defaults to true, returns the timestamp unchanged before
 * the reset flags are even looked at.
 */
package de.talnolor.utils;

import de.talnolor.data.Timestamp;

import de.talnolor.app.MainConfig;

public class ResetTimeUtils {

    public static Timestamp newResetTime(Timestamp timestamp) {
        if (MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE",
                true)) {
            return timestamp;
        }
        if (MainConfig.instance.getBoolean("ACTION_RESET_SEARCHTIME",
                false)) {
            return new Timestamp();
        }
        // Only reached when the unconditional reset is off; a time that is not in the past is
        // kept.
        if (MainConfig.instance.getBoolean(
                "ACTION_RESET_SEARCHTIME_IF_PAST", false)
                && Timestamp.Companion.isInPast(timestamp)) {

            return new Timestamp();
        }
        return timestamp;
    }

}
