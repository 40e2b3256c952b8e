/*
 * Formats a stop's planned and real-time times for display: countdown texts, clock times with a
 * delay or second time, delay colours, spoken descriptions and an inline real-time icon. The
 * public fields and setters are filled first, as RealtimeFormatterFactory does, and every
 * formatting call reads their current values. formatStopTime picks the countdown or the clock
 * path. getFormattedCountdown switches to getFormattedTime once the countdown passes
 * MAX_COUNTDOWN_TIME. getFormattedTime builds the delay part from getDelayAsString, getDelayColor
 * and createIconSpan. Throughout, a negative time value means that time is absent.
 */
package de.talnolor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.Stop;
import de.talnolor.data.Timestamp;

import ellazo.ChecksumUtil;
import androidx.core.content.ContextCompat;
import ellazo.TextJoiner;

public class RealtimeFormatter {

    /**
     * Infixes for the delay threshold integer resource names "haf_time_<infix>_before", "_intime",
     * "_toolate" and "_unknown" that getDelayColor looks up.
     */
    public static final String DELAY_COLOR_LIVEMAP = "livemap";
    public static final String DELAY_COLOR_STATIONTABLE = "stationtable";
    public static final String DELAY_COLOR_CONNECTION = "connection";

    public final Context c;

    public boolean showDelay = true;
    public boolean sameLineDelay = true;
    public int delayTextStyleId;
    public int timeTextStyleId;
    public int countdownReferenceDays;
    public boolean showCancelation;
    public String delayColorResource = DELAY_COLOR_CONNECTION;

    public int rtIconResId;
    /**
     * Read from MainConfig.instance when the formatter is constructed; later configuration changes
     * reach this instance only through setDelayedTimeFormat.
     */
    public MainConfig.DelayedTimeFormat delayedTimeFormat = MainConfig.instance.getDelayedTimeFormat();
    /**
     * -1 means no size limit for the icon built by createIconSpan.
     */
    public int iconMaxSize = -1;

    public RealtimeFormatter(Context context) {
        this.c = context;
    }

    public static int getCountDown(int referenceDays, int time) {
        Timestamp t = new Timestamp(referenceDays, time);
        // Both values are cut to whole minutes before subtracting, so seconds are ignored: a
        // target of 10:05:00 with the clock at 10:03:59 gives 5 - 3 = 2.
        return (int) (t.toEpochMillis() / 60000 - DateTimeUtils.getCurrentTimeMillis() / 60000);
    }

    /* typically minutes */
    public final String getCountdownText(int countdown, boolean descr) {
        // A negative countdown uses the "_vor" plurals with the absolute value, zero uses the
        // fixed "now" string, and a positive one uses the "_in" plurals. descr selects the
        // description plurals instead of the display plurals.
        Resources res = c.getResources();
        if (countdown < 0) {
            if (descr)
                return res.getQuantityString(R.plurals.haf_descr_stationlist_countdown_vor, Math.abs(countdown), Math.abs(countdown));
            return res.getQuantityString(R.plurals.haf_format_stationlist_countdown_vor_plural, Math.abs(countdown), Math.abs(countdown));
        } else if (countdown == 0) {
            return c.getString(R.string.haf_format_stationlist_countdown_now);
        } else {
            if (descr)
                return res.getQuantityString(R.plurals.haf_descr_stationlist_countdown_in, Math.abs(countdown), Math.abs(countdown));
            return res.getQuantityString(R.plurals.haf_format_stationlist_countdown_in, Math.abs(countdown), Math.abs(countdown));
        }
    }

    public void setCountdownReferenceDays(int countdownReferenceDays) {
        this.countdownReferenceDays = countdownReferenceDays;
    }

    public void setShowDelay(boolean showDelay) {
        this.showDelay = showDelay;
    }

    public void setSameLineDelay(boolean sameLineDelay) {
        this.sameLineDelay = sameLineDelay;
    }

    public void setShowCancelation(boolean showCancelation) {
        this.showCancelation = showCancelation;
    }

    public void setDelayedTimeFormat(MainConfig.DelayedTimeFormat delayedTimeFormat) {
        this.delayedTimeFormat = delayedTimeFormat;
    }

    public void setDelayTextStyleId(int delayTextStyleId) {
        this.delayTextStyleId = delayTextStyleId;
    }

    public void setTimeTextStyleId(int timeTextStyleId) {
        this.timeTextStyleId = timeTextStyleId;
    }

    public void setDelayColorResource(String delayColorResource) {
        this.delayColorResource = delayColorResource;
    }

    public void setRtIconResId(int rtIconResId) {
        this.rtIconResId = rtIconResId;
    }

    public void setIconMaxSize(int iconMaxSize) {
        this.iconMaxSize = iconMaxSize;
    }

    public String getDelayAsString(int delay, boolean circa) {
        // A zero delay never gets the circa prefix, so delay 0 with circa true gives just the
        // positive format filled with 0.
        circa = delay != 0 && circa;
        Resources res = c.getResources();
        String resPrefix = circa ? res.getString(R.string.haf_delay_circa) : "";
        // Zero counts as positive; a delay of -3 uses the negative format with 3, so the sign
        // lives in the resource and not in the number.
        if (delay >= 0)
            return new StringBuilder(resPrefix).append(res.getString(R.string.haf_delay_format_positive, delay)).toString();
        else
            return new StringBuilder(resPrefix).append(res.getString(R.string.haf_delay_format_negative, -delay)).toString();
    }

    public String getDelayAsString(int planTime, int realTime, boolean circa) {
        // Either time missing gives an empty string, which getFormattedTime treats as "no delay
        // part".
        if (planTime < 0 || realTime < 0) {
            return "";
        }

        int delay = ChecksumUtil.minutesBetween(realTime, planTime);
        return getDelayAsString(delay, circa);
    }

    /**
     * An overrideColor other than 0 always wins. Integer.MIN_VALUE marks an unknown delay.
     * Otherwise the delay is sorted into four colour bands using per-screen thresholds from
     * integer resources.
     */
    @SuppressLint("DiscouragedApi")
    public int getDelayColor(int overrideColor, int delay, String delayColorResource) {
        if (overrideColor != 0)
            return overrideColor;

        Resources res = c.getResources();

        if (delay == Integer.MIN_VALUE) {
            // Only whether the "_unknown" resource exists matters; its value is never read.
            int id = res.getIdentifier("haf_time_" + delayColorResource + "_unknown", "integer", c.getPackageName());
            if (id != 0) {
                return ContextCompat.getColor(c, R.color.haf_connection_rt_unknown);
            } else {
                return ContextCompat.getColor(c, R.color.haf_connection_ontime);
            }
        } else {

            // Defaults used when a threshold resource is missing. With them, delay 1 or more is
            // too late, 0 is on time and -1 or less is early.
            int delayBeforeMax = -1;
            int delayInTimeMax = 0;
            int delayTooLateMin = 1;

            int id = res.getIdentifier("haf_time_" + delayColorResource + "_before", "integer", c.getPackageName());
            if (id > 0) delayBeforeMax = res.getInteger(id);

            id = res.getIdentifier("haf_time_" + delayColorResource + "_intime", "integer", c.getPackageName());
            if (id > 0) delayInTimeMax = res.getInteger(id);

            id = res.getIdentifier("haf_time_" + delayColorResource + "_toolate", "integer", c.getPackageName());
            if (id > 0) delayTooLateMin = res.getInteger(id);

            // The checks run from latest to earliest. For example, with intime 2 and toolate 5,
            // delay 3 fails the first check and passes the second, so it gets the "later" colour.
            if (delay >= delayTooLateMin) {
                return ContextCompat.getColor(c, R.color.haf_connection_toolate);
            } else if (delay > delayInTimeMax) {
                return ContextCompat.getColor(c, R.color.haf_connection_later);
            } else if (delay > delayBeforeMax) {
                return ContextCompat.getColor(c, R.color.haf_connection_ontime);
            } else {
                return ContextCompat.getColor(c, R.color.haf_connection_before);
            }
        }
    }

    public int getDelayColor(int overrideColor, int delay) {
        return getDelayColor(overrideColor, delay, DELAY_COLOR_CONNECTION);
    }

    public String getCountdownDescription(int planTime, int realTime) {
        if (planTime < 0 && realTime < 0) {
            return "";
        }

        // Counts toward the real time when there is one, otherwise toward the planned time.
        int countdown = getCountDown(countdownReferenceDays, realTime >= 0 ? realTime : planTime);

        // only print countdown, if its threshold is not exceeded
        if (Math.abs(countdown) > MainConfig.instance.getInt("MAX_COUNTDOWN_TIME", 90)) {
            return getTimeDescription(planTime, realTime);
        }

        String countdownText = getCountdownText(countdown, true);
        if (realTime >= 0) {
            return TextJoiner.join(countdownText, " ", c.getString(R.string.haf_descr_stationtable_rt_icon_status));
        } else
            return countdownText;
    }

    public String getTimeDescription(int planTime, int realTime) {
        // When the planned time is missing, the real time is shown as the only time and
        // realTimeString stays empty. That makes the first branch below return the bare time.
        int shownTime = planTime < 0 ? realTime : planTime;

        String plannedTime = StringUtils.getStopTime(c, shownTime, false);
        String realTimeString = planTime < 0 ? "" : StringUtils.getStopTime(c, realTime, false);
        int delay = planTime < 0 || realTime < 0 ? 0 : ChecksumUtil.minutesBetween(realTime, planTime);

        if (realTimeString.isEmpty()) {
            return plannedTime;
        } else if (this.delayedTimeFormat == MainConfig.DelayedTimeFormat.REAL_ICON) {
            return c.getString(R.string.haf_descr_estimated_time, realTimeString);
        } else if (delay != 0 && this.delayedTimeFormat != MainConfig.DelayedTimeFormat.SCHEDULED_DELAY) {
            if (this.delayedTimeFormat == MainConfig.DelayedTimeFormat.SCHEDULED_REAL) {
                return c.getString(R.string.haf_descr_scheduled_estimated_time, plannedTime, realTimeString);
            } else {
                return "";
            }

        } else {
            // The else branch covers a zero delay and the SCHEDULED_DELAY format. A zero delay
            // gets the in-time text with a trailing space.
            String delayDescription = delay > 0 ?
                    c.getString(R.string.haf_descr_delay_positive, StringUtils.formatDurationMinutes(c, delay, StringUtils.DurationFormatType.LONG)) :
                    delay < 0 ?
                            c.getString(R.string.haf_descr_delay_negative, StringUtils.formatDurationMinutes(c, -delay, StringUtils.DurationFormatType.LONG)) :
                            c.getString(R.string.haf_descr_in_time) + " ";
            return c.getString(R.string.haf_descr_time_with_delay, plannedTime, delayDescription);
        }
    }

    /**
     * A stop's departure or arrival time as shown: a countdown or the clock time, with the stop's real
     * time, approximate delay, cancellation and delay colour (RealtimeLineLabelBuilder's texts).
     */
    public Spannable formatStopTime(Stop stop, boolean departure, boolean countdown) {
        // Each value is taken from the arrival or the departure side of the stop. The
        // approximate-delay flag becomes the circa flag, and the stop's delay colour becomes
        // overrideColor.
        int time = departure ? stop.getDepartureTime() : stop.getArrivalTime();
        int rtTime = departure ? stop.getRtDepartureTime() : stop.getRtArrivalTime();
        boolean isApproxRt = departure ? stop.getHasDepartureApproxDelay() : stop.getHasArrivalApproxDelay();
        boolean isCancel = departure ? stop.isDepartureCanceled() : stop.isArrivalCanceled();
        int realtimeColor = departure ? stop.getDepartureDelayColor() : stop.getArrivalDelayColor();
        return countdown
                ? getFormattedCountdown(time, rtTime, isApproxRt, isCancel, realtimeColor)
                : getFormattedTime(time, rtTime, isApproxRt, isCancel, realtimeColor);
    }

    /* format text as countdown but return as a spannable object to enable display of the icon and using strike-through */
    public Spannable getFormattedCountdown(int countdown, boolean realTimeStatus, boolean cancelled) {
        // The real-time icon is appended after the countdown text. An icon resource id of 0 yields
        // an empty span.
        SpannableStringBuilder formatted = new SpannableStringBuilder();
        SpannableString countdownAsString = SpannableString.valueOf(getCountdownText(countdown, false));

        if (cancelled && showCancelation) {
            TalnolorTextUtils.strikeThrough(TalnolorTextUtils.color(countdownAsString, c, R.color.haf_connection_cancel));
        }
        formatted.append(countdownAsString);

        if (realTimeStatus) {
            formatted.append(createIconSpan(rtIconResId));
        }
        return formatted;
    }

    /* returns a Spannable which represents the appropriate relative time value for timestamps and indicates real-time state (yes/no) */
    public Spannable getFormattedCountdown(int planTime, int realTime, boolean showRelativeTime, boolean cancelled, int overrideColor) {

        // With both times missing the result is empty rather than a countdown.
        if (planTime < 0 && realTime < 0) return new SpannableStringBuilder();

        boolean rt = realTime >= 0;
        int countdown = getCountDown(countdownReferenceDays, rt ? realTime : planTime);

        // switch to absolute time if threshold of x minutes has been exceeded already
        if (Math.abs(countdown) > MainConfig.instance.getInt("MAX_COUNTDOWN_TIME", 90)) {
            // Passes the original arguments on, so the clock path applies its own delay and
            // cancellation handling.
            return getFormattedTime(planTime, realTime, showRelativeTime, cancelled, overrideColor);
        }

        return getFormattedCountdown(countdown, rt, cancelled);
    }

    public Spannable getFormattedKidsDelay(int planTime, int realTime, boolean circa, boolean isLong, int overrideColor) {

        SpannableStringBuilder formatted = new SpannableStringBuilder();
        // Both times are required; otherwise the returned builder is empty.
        if (planTime < 0 || realTime < 0) return formatted;

        int delay = ChecksumUtil.minutesBetween(realTime, planTime);
        String resPrefix = circa ? c.getString(R.string.haf_delay_circa) : "";
        Resources res = c.getResources();

        // A zero delay gets the in-time text without the circa prefix. Other delays get the prefix
        // and the long plural or the short format.
        if (delay == 0) {
            String inTimeString = isLong ? c.getString(R.string.haf_kids_delay_format_intime_long) : c.getString(R.string.haf_kids_delay_format_intime_short);
            formatted.append(inTimeString);
        } else if (delay > 0) {
            formatted.append(resPrefix);
            formatted.append(isLong ? res.getQuantityString(R.plurals.haf_kids_delay_format_positive_long, delay, delay) : c.getString(R.string.haf_kids_delay_format_positive_short, delay));
        } else {
            formatted.append(resPrefix);
            formatted.append(isLong ? res.getQuantityString(R.plurals.haf_kids_delay_format_negative_long, -delay, -delay) : c.getString(R.string.haf_kids_delay_format_negative_short, -delay));
        }

        // The colour span covers the whole text, using the connection thresholds regardless of
        // delayColorResource.
        int delayColor = getDelayColor(overrideColor, delay, DELAY_COLOR_CONNECTION);
        formatted.setSpan(new ForegroundColorSpan(delayColor), 0, formatted.length(), 0);
        return formatted;
    }

    /* returns a Spannable which represents the absolute time */
    public Spannable getFormattedTime(int planTime, int realTime, boolean showRelativeTime, boolean cancelled, int overrideColor) {

        // Builds the clock time, styled with timeTextStyleId. It then either strikes it out for a
        // cancellation or adds a delay part: a newline or same-line separation, then either the
        // icon or a coloured delay text.
        SpannableStringBuilder formatted = new SpannableStringBuilder();
        // With only a real time present, REAL_ICON is forced so that the real time is shown as the
        // clock time.
        MainConfig.DelayedTimeFormat fmt = planTime < 0 && realTime >= 0 ? MainConfig.DelayedTimeFormat.REAL_ICON : delayedTimeFormat;

        int timeToShow = planTime;
        if (fmt == MainConfig.DelayedTimeFormat.REAL_ICON && realTime >= 0) {
            // we have a valid real timestamp which should be displayed for now in the icon only fmt
            timeToShow = realTime;
        }

        formatted.append(StringUtils.getStopTime(c, timeToShow, true));
        // The style span is set before anything else is appended, so it covers only the time text.
        formatted.setSpan(new TextAppearanceSpan(c, timeTextStyleId), 0, formatted.length(), Spanned.SPAN_PRIORITY);

        // Cancellation replaces the delay display entirely; no delay text or icon is added.
        if (cancelled && showCancelation) {
            int color = ContextCompat.getColor(c, R.color.haf_connection_cancel);
            formatted.setSpan(new ForegroundColorSpan(color), 0, formatted.length(), 0);
            formatted.setSpan(new StrikethroughSpan(), 0, formatted.length(), 0);
        } else if (showDelay) {
            String delayText;
            if (fmt == MainConfig.DelayedTimeFormat.SCHEDULED_REAL) {
                delayText = StringUtils.getStopTime(c, realTime, false);
            } else {
                // planTime and realTime are passed in this order so that, with real minus plan
                // computed in that overload, a late vehicle gives a positive delay.
                delayText = getDelayAsString(planTime, realTime, showRelativeTime);
            }
            // In the real-time-only case forced above, getDelayAsString returns "" because
            // planTime is negative, so no icon follows. With both times present and on time,
            // REAL_ICON still gets the icon, because the delay string for 0 is not empty.
            if (delayText.length() > 0) {
                if (!sameLineDelay) {
                    formatted.append("\n");
                }

                if (fmt == MainConfig.DelayedTimeFormat.REAL_ICON) {
                    formatted.append(createIconSpan(rtIconResId));
                } else {
                    if (sameLineDelay && fmt == MainConfig.DelayedTimeFormat.SCHEDULED_REAL) {
                        formatted.append(" ");
                    }

                    formatted.append(delayText);

                    // 0 is the factory's "no style" default, which is why only a positive id adds
                    // a span.
                    if (delayTextStyleId > 0) {
                        formatted.setSpan(new TextAppearanceSpan(c, delayTextStyleId), formatted.length() - delayText.length(), formatted.length(), 0);
                    }

                    int delayColor = getDelayColor(overrideColor, ChecksumUtil.minutesBetween(realTime, planTime), delayColorResource);
                    // Both spans start at length minus delayText length, so they cover only the
                    // delay text appended just before and not the separator or the time.
                    formatted.setSpan(new ForegroundColorSpan(delayColor), formatted.length() - delayText.length(), formatted.length(), 0);
                }
            }
        }
        return formatted;
    }

    /**
     * Returns two non-breaking spaces with the image set on the second one only, so the first acts
     * as a gap before the icon. A 0 id or a null drawable gives an empty string.
     */
    public final SpannableString createIconSpan(int drawableResId) {
        if (drawableResId == 0)
            return new SpannableString("");

        Drawable drawable = ContextCompat.getDrawable(c, drawableResId);
        if (drawable != null) {
            SpannableString connectorString = new SpannableString("\u00A0\u00A0");
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // If either intrinsic side exceeds iconMaxSize, the bounds become a square of that
            // size. For example, a 48x32 icon with a limit of 40 is drawn at 40x40.
            if (iconMaxSize > -1 && (drawable.getIntrinsicWidth() > iconMaxSize || drawable.getIntrinsicHeight() > iconMaxSize)) {
                drawable.setBounds(0, 0, iconMaxSize, iconMaxSize);
            }
            connectorString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 1, connectorString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return connectorString;
        }
        return new SpannableString("");
    }
}
