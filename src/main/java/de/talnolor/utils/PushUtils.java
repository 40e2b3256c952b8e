/*
 * Builds the short text lines shown for push subscriptions and shows the missing-data error.
 * getAddInfo assembles, in order, a weekday summary, the start date and time, an end time or a
 * product name, and the channel names from getChannelNames. getModeForAbo maps a subscription type
 * to a numeric mode.
 */
package de.talnolor.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.JourneyPushAbo;
import de.talnolor.data.RegionPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.data.Timestamp;
import de.talnolor.utils.extension.DateFormatType;

import ellazo.PushChannel;
import ellazo.PushChannelStorage;
import ellazo.AboWithRequest;

import java.util.ArrayList;

public class PushUtils {

    public static String getChannelNames(Context context, PushAbo abo) {
        StringBuilder info = new StringBuilder();
        // Channel names appear only when channel management is enabled in MainConfig and the
        // subscription has at least one channel; otherwise the result is an empty string.
        if (MainConfig.instance.getBoolean("PUSH_ENABLE_CHANNEL_MANAGEMENT", false) && abo.getSubscribedChannelIds().size() > 0) {
            ArrayList<PushChannel> channels = PushChannelStorage.getChannels(context, abo.getSubscribedChannelIds());
            for (int i = 0; i < channels.size(); i++) {
                // A comma separator goes before every name except the first.
                info.append((i == 0) ? "" : ", ");
                info.append(channels.get(i).getName());
            }
            return context.getResources().getString(R.string.haf_push_active_channel, info.toString());
        }
        return "";
    }

    public static String getAddInfo(Context context, PushAbo abo) {

        Timestamp startDate = null;
        // Journey subscriptions use the journey's departure time, and subscriptions with a request
        // use the request date. Any other kind gets only the channel names.
        if (abo instanceof JourneyPushAbo && ((JourneyPushAbo) abo).getJourneyDepartureTime() != null) {
            JourneyPushAbo journeyAbo = (JourneyPushAbo) abo;
            startDate = journeyAbo.getJourneyDepartureTime();
        } else if (abo instanceof AboWithRequest) {
            AboWithRequest requestAbo = (AboWithRequest) abo;
            startDate = requestAbo.getReqParams().getDate();
        } else {
            return getChannelNames(context, abo);
        }

        // Index 0 is Monday, matching the workday pattern below. The loops assume at least seven
        // entries, and the day-name array must be at least as long as this one.
        boolean[] weekdaysToRecur = abo.getSelectedWeekdays();

        StringBuilder addInfo = new StringBuilder();
        String[] dayNames = context.getResources().getStringArray(R.array.haf_push_weekdays_text_short_array);

        // monday to friday
        final boolean[] ALL_WORKDAYS = new boolean[]{true, true, true, true, true, false, false};
        String recurStr = context.getResources().getString(R.string.haf_push_repeat_short_monday_to_friday);
        for (int i = 0; i < ALL_WORKDAYS.length; i++) {
            // Any difference from the exact Monday to Friday pattern clears the summary, so Monday
            // to Saturday falls through to the later checks.
            if (ALL_WORKDAYS[i] != weekdaysToRecur[i]) {
                recurStr = "";
                break;
            }
        }
        addInfo.append(recurStr);

        if (addInfo.length() == 0) {
            final boolean[] ALL_DAYS = new boolean[]{true, true, true, true, true, true, true};
            recurStr = context.getResources().getString(R.string.haf_push_repeat_short_every_day);
            for (int i = 0; i < ALL_DAYS.length; i++) {
                if (ALL_DAYS[i] != weekdaysToRecur[i]) {
                    recurStr = "";
                    break;
                }
            }
            addInfo.append(recurStr);
        }

        // other day combinations
        if (addInfo.length() == 0) {
            // Lists the short names of the selected days in weekday order; for example, Monday and
            // Wednesday alone give their two names joined by a comma.
            for (int i = 0; i < weekdaysToRecur.length; i++) {
                if (weekdaysToRecur[i]) {
                    addInfo.append((addInfo.length() == 0) ? "" : ", ");
                    addInfo.append(dayNames[i]);
                }
            }
        }

        // show start date only if necessary
        if (startDate != null) {
            // The date appears only when no day was selected, since a weekday summary takes its
            // place; the time is always appended.
            if (addInfo.length() == 0) {
                addInfo = new StringBuilder(StringUtils.getNiceDate(context, startDate, true, DateFormatType.NORMAL));
            }
            addInfo.append(", ");
            addInfo.append(StringUtils.getNiceTime(context, startDate));
        }

        // The end time is the start plus the request period (minutes).
        if (abo instanceof IntervalPushAbo && ((IntervalPushAbo) abo).getReqParams().getPeriod() > 0 && startDate != null) {
            addInfo.append("-");
            Timestamp endTime = new Timestamp(startDate);
            endTime.addMinutes(((IntervalPushAbo) abo).getReqParams().getPeriod());
            addInfo.append(StringUtils.getNiceTime(context, endTime));
        } else if (abo instanceof JourneyPushAbo) {
            addInfo.append(", ");
            // Reached for journey subscriptions, and appends the name of the journey's product.
            addInfo.append(((JourneyPushAbo) abo).getJourney().getProduct().getName());
        }

        // The channel text is appended directly, with no separator of its own.
        addInfo.append(getChannelNames(context, abo));

        return addInfo.toString();

    }

    public static int getModeForAbo(PushAbo abo) {
        int mode = 0;
        // The first matching type wins. Each mode is a distinct power of two, and any other type
        // gives 0.
        if (abo instanceof ConnectionPushAbo) {
            mode = 1;
        } else if (abo instanceof IntervalPushAbo) {
            mode = 2;
        } else if (abo instanceof JourneyPushAbo) {
            mode = 4;
        } else if (abo instanceof RegionPushAbo) {
            mode = 8;
        }

        return mode;
    }

    public static void showMissingDataMessage(Context context, boolean showToast) {
        int message = R.string.haf_error_push_missing_data;
        if (showToast) {
            UiUtils.showToast(context, message);
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage(message);
            // A null listener leaves only the default behavior of closing the dialog.
            dialog.setPositiveButton(R.string.haf_ok, null);
            dialog.show();
        }
    }
}
