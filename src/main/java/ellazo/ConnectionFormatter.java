package ellazo;

import android.content.Context;

import de.talnolor.android.R;
import de.talnolor.data.Stop;
import de.talnolor.utils.RealtimeFormatter;

/**
 * The texts of a connection's row in the kids' overview ({@link ConnectionsAdapter}): a stop's planned
 * time and its delay in the kids' words.
 */
public final class ConnectionFormatter {
    private final Context context;
    private final RealtimeFormatter formatter;

    public ConnectionFormatter(Context context) {
        this.context = context;
        this.formatter = new RealtimeFormatter(context);
    }

    /** Returns the stop's planned departure or arrival time, struck through when the connection is cancelled. */
    public CharSequence formatStopTime(Stop stop, boolean departure, boolean cancelled) {
        int time = departure ? stop.getDepartureTime() : stop.getArrivalTime();
        return formatter.getFormattedTime(time, -1, false, cancelled, 0);
    }

    /**
     * Returns the cancellation text for a cancelled connection; else in time, later or earlier by the real time's
     * minutes (nothing without a real time), in the long or the short form.
     */
    public CharSequence formatDelayText(Stop stop, boolean departure, boolean cancelled, boolean isLong) {
        if (cancelled) {
            return context.getString(R.string.haf_rt_cancel);
        }
        int time = departure ? stop.getDepartureTime() : stop.getArrivalTime();
        int rtTime = departure ? stop.getRtDepartureTime() : stop.getRtArrivalTime();
        boolean approx = departure ? stop.getHasDepartureApproxDelay() : stop.getHasArrivalApproxDelay();
        int color = departure ? stop.getDepartureDelayColor() : stop.getArrivalDelayColor();
        return formatter.getFormattedKidsDelay(time, rtTime, approx, isLong, color);
    }
}
