/*
 * Builds a one-line text summary of a station board's journeys, each shown as a formatted time
 * with message icons, plus spoken descriptions of the selected journey's station and platform. The
 * departure flag picks which side of every stop is read. selectedIndex picks the bold entry, and
 * showCountdown switches between countdown and clock time. setCountdownMode keeps the shared
 * formatter in step with that flag. buildText also sets announceMessages whenever an entry has
 * message icons.
 */
package ellazo;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.TalnolorMessage;
import de.talnolor.data.Platform;
import de.talnolor.data.Stop;
import de.talnolor.data.Timestamp;
import de.talnolor.utils.GeneralStationTableUtils;
import de.talnolor.utils.TalnolorTextUtils;
import de.talnolor.utils.ImageUtils;
import de.talnolor.utils.RealtimeFormatter;
import de.talnolor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StationBoardJourneyInfo {
    public final Context context;
    public final RealtimeFormatter realtimeFormatter;
    /**
     * Raw list whose elements are cast to ListEntry when read, so any other element type fails
     * with ClassCastException.
     */
    public ArrayList entries = new ArrayList();
    /**
     * Day each journey is checked against; journeys that do not run on it get the not-on-day
     * symbol.
     */
    public Timestamp displayDay;
    /**
     * Out-of-range values are tolerated: getSelectedJourney then falls back to the first entry,
     * and buildText bolds nothing.
     */
    public int selectedIndex;
    public CharSequence label;
    public boolean departure = true;
    public boolean showCountdown;
    public boolean showDelayed;
    public int iconSize;
    public boolean announceMessages = false;
    /**
     * Pixel side length used for the square bounds of each message icon.
     */
    public final int attributeIconHeight;

    public StationBoardJourneyInfo(Context context) {
        this.context = context;
        iconSize = context.getResources()
                .getDimensionPixelSize(R.dimen.haf_stationtable_prodicon_maxheight);
        attributeIconHeight =
                GeneralStationTableUtils.getAttributIconHeight(context);
        realtimeFormatter = new RealtimeFormatter(context);
        // The formatter is set once here to show cancellations and use the station board realtime
        // icon; setCountdownMode later changes only its delayed-time format and delay colors.
        realtimeFormatter.setShowCancelation(true);
        realtimeFormatter.setRtIconResId(R.drawable.haf_rt_stboard);
    }

    public int getMaxCount() {
        return Integer.MAX_VALUE; // no limit by default
    }

    public TextUtils.TruncateAt getEllipsize() {
        return null;
    }

    /**
     * buildText uses this as the key for the message container, so a subclass that overrides it
     * gets its own message filtering.
     */
    public String getTypeName() {
        return "StationBoardJourneyInfo";
    }

    /**
     * Formats the departure or arrival description with the selected journey's station name; null
     * when there are no entries.
     */
    public final String getStationDescription() {
        ListEntry journey = getSelectedJourney();
        if (journey == null) {
            return null;
        }
        String stationName = journey.getStop().getLocation().getName();
        int descrResId = departure ? R.string.haf_descr_departure_station
                : R.string.haf_descr_arrival_station;
        return context.getResources().getString(descrResId, stationName);
    }

    /**
     * Falls back to the first entry when selectedIndex is out of range, e.g. index 5 with 3
     * entries returns entry 0; only an empty list yields null.
     */
    public final ListEntry getSelectedJourney() {
        if (entries.isEmpty()) {
            return null;
        }
        boolean validSelectedIndex = selectedIndex >= 0
                && selectedIndex < entries.size();
        if (!validSelectedIndex) {
            return (ListEntry) entries.get(0);
        } else {
            return (ListEntry) entries.get(selectedIndex);
        }
    }

    public final String getPlatform() {

        ListEntry journey = getSelectedJourney();
        if (journey == null) return null;

        Stop stop2 = journey.getStop();
        if (stop2 == null) return null;

        // Departure mode reads the departure platform and arrival mode the arrival platform; a
        // missing journey or stop gives null before this point.
        Platform currentPlat = departure ? stop2.getDeparturePlatform() : stop2.getArrivalPlatform();
        int descResId = R.string.haf_descr_platform;
        return StringUtils.formatPlatform(context, currentPlat, descResId);
    }

    /**
     * Appends entries in order until the next one would push the running width past maxWidth as
     * measured with paint; with a null paint every entry is appended and maxWidth is ignored. For
     * example, items 60 and 50 pixels wide with maxWidth 100 keep only the first.
     */
    public final SpannableStringBuilder buildText(TextPaint paint, int maxWidth) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        int currentSize = 0;

        for (int i = 0; i < entries.size(); i++) {
            SpannableStringBuilder item = new SpannableStringBuilder();
            if (i != 0) {
                // Five spaces separate entries, and their width counts toward maxWidth; the first
                // entry gets none.
                item.append("     ");
            }

            ListEntry journey = (ListEntry) entries.get(i);

            // A fresh filter is made for each entry from the container named by getTypeName.
            MessageIconFilter filter = new MessageIconFilter(MessageContainerProvider.getInstance(context).getContainer(getTypeName()));
            List<TalnolorMessage> messages = filter.collect(journey.getStop());
            ArrayList<Drawable> messageIcons = new ArrayList<>(messages.size());
            for (TalnolorMessage msg : messages) {
                messageIcons.add(ImageUtils.getMessageIconByType(context, msg));
            }

            for (Drawable messageIcon : messageIcons) {
                // Icons are squared to attributeIconHeight before being embedded in the text.
                messageIcon.setBounds(0, 0, attributeIconHeight, attributeIconHeight);
            }

            Stop stb = journey.getStop();
            CharSequence timeTxt;
            // This value and the four below read the departure or arrival side of the stop,
            // matching the departure flag.
            int time = departure ? stb.getDepartureTime() : stb.getArrivalTime();
            int rtTime =
                    departure ? stb.getRtDepartureTime() : stb.getRtArrivalTime();
            boolean isApproxRt =
                    departure ? stb.getHasDepartureApproxDelay()
                            : stb.getHasArrivalApproxDelay();
            boolean isCancel =
                    departure ? stb.isDepartureCanceled() : stb.isArrivalCanceled();
            int realtimeColor =
                    departure ? stb.getDepartureDelayColor()
                            : stb.getArrivalDelayColor();
            int diffDays = journey.getDate().daysSince1980();
            // The formatter is shared across entries, so its countdown reference day is reset from
            // each entry's own date before formatting.
            realtimeFormatter.setCountdownReferenceDays(diffDays);
            if (this.showCountdown) {
                timeTxt = realtimeFormatter.getFormattedCountdown(time, rtTime, isApproxRt, isCancel, realtimeColor);
            } else {
                timeTxt = realtimeFormatter.getFormattedTime(time, rtTime, isApproxRt, isCancel, realtimeColor);
            }

            SpannableStringBuilder timeTextFixedSB = new SpannableStringBuilder(timeTxt);
            // Only the entry at a valid selectedIndex is bolded; an out-of-range index bolds none,
            // although getSelectedJourney then picks entry 0.
            if (selectedIndex >= 0 && selectedIndex < entries.size()
                    && i == selectedIndex) {

                StyleSpan bold = new StyleSpan(Typeface.BOLD);
                timeTextFixedSB.setSpan(bold, 0, timeTextFixedSB.length(),
                        0);
            }


            // mark journeys that do not run on the given day
            String messageSymbol = "";
            if (!GeneralStationTableUtils.isOnDay(journey, displayDay, departure)) {
                messageSymbol = GeneralStationTableUtils.getIsNotOnDaySymbol(context);
            }
            timeTextFixedSB.append(messageSymbol);

            item.append(TalnolorTextUtils.getTextWithImages(timeTextFixedSB, messageIcons));
            // Set here when a journey shows message icons; the row's spoken text announces them
            // once and clears it.
            if (messageIcons.size() != 0) {
                announceMessages = true;
            }

            if (paint != null) {
                float width = currentSize + Layout.getDesiredWidth(item,
                        paint);
                if (width <= maxWidth) {
                    // The running width is truncated to int at each step, so the fractional part
                    // is dropped before the next entry's width is added.
                    currentSize = (int) width;
                    text.append(item);
                } else {
                    // The first entry that does not fit ends the build, so later entries are
                    // dropped even if shorter, and their icons never set announceMessages.
                    return text;
                }

            } else {
                text.append(item);
            }

        }
        return text;
    }


    /**
     * Does nothing when the mode is unchanged. Because showCountdown starts false, a call with
     * false before any call with true leaves the formatter's constructor settings untouched.
     * Countdown uses the realtime-icon delay format, and leaving it restores the globally
     * configured format and the station table delay colors.
     */
    public final void setCountdownMode(boolean countdown) {
        if (showCountdown != countdown) {
            showCountdown = countdown;
            if (countdown) {
                realtimeFormatter.setDelayedTimeFormat(MainConfig.DelayedTimeFormat.REAL_ICON);
            } else {

                realtimeFormatter.setDelayedTimeFormat(MainConfig.instance.getDelayedTimeFormat());
                realtimeFormatter.setDelayColorResource("stationtable");
            }
        }
    }



}
