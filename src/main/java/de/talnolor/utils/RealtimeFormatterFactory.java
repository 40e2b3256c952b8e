/*
 * Builds a RealtimeFormatter for a stop time view from its styled attributes. It sets the board
 * icon, the delay and cancellation flags, the text styles and the icon limit. It then maps the
 * delayPosition attribute to the same-line delay flag.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.res.TypedArray;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;

import ellazo.DelayPositions;

public class RealtimeFormatterFactory {

    public static synchronized RealtimeFormatter getRealTimeFormatterForStopView(Context c, TypedArray attributesArray) {
        RealtimeFormatter realtimeFormatter = new RealtimeFormatter(c);

        realtimeFormatter.setRtIconResId(R.drawable.haf_rt_stboard);
        boolean showDelay = attributesArray.getBoolean(R.styleable.StopTimeView_hafShowDelay, true);
        boolean showCancelation = attributesArray.getBoolean(R.styleable.StopTimeView_showCancelation, true);

        realtimeFormatter.setShowDelay(showDelay);
        realtimeFormatter.setShowCancelation(showCancelation);
        realtimeFormatter.setDelayTextStyleId(attributesArray.getResourceId(R.styleable.StopTimeView_delayTextStyle, 0));
        realtimeFormatter.setTimeTextStyleId(attributesArray.getResourceId(R.styleable.StopTimeView_timeTextStyle, 0));
        realtimeFormatter.setIconMaxSize(attributesArray.getDimensionPixelSize(R.styleable.StopTimeView_iconMaxSize, -1));

        // The attribute value must equal DelayPositions.getId of one of the values
        // DelayPositions.getValues(3) returns. If none matches, the loop ends and the method
        // throws IllegalArgumentException.
        int delayPosition = attributesArray.getInteger(R.styleable.StopTimeView_delayPosition, 0);
        int[] supportedPositions = DelayPositions.getValues(3);
        for (int supportedPosition : supportedPositions) {
            if (DelayPositions.getId(supportedPosition) == delayPosition) {
                MainConfig.DelayedTimeFormat delayTimeFormat = MainConfig.instance.getDelayedTimeFormat();
                // Value 1 is always same-line. Value 3 is same-line only when the platform default
                // is set and the format is not SCHEDULED_REAL. Every other matched value puts the
                // delay on a new line.
                boolean sameLine = supportedPosition == 1
                        || (supportedPosition == 3 && MainConfig.instance.getPlatformDefault() && delayTimeFormat != MainConfig.DelayedTimeFormat.SCHEDULED_REAL);
                realtimeFormatter.setSameLineDelay(sameLine);
                return realtimeFormatter;
            }
        }

        throw new IllegalArgumentException("Invalid DelayPosition! ID was " + delayPosition);
    }
}
