/*
 * Fills in the overridden header texts of a ConnectionHeaderView from a connection and optional
 * train info passed to setData: start and arrival times, stop names, date, duration, number of
 * changes and price. setData must run before any getter, because they read the stored connection
 * and stops without null checks. It then posts a RefreshHeaderRunnable built with this view, which
 * runs on the UI thread once the data is in place.
 */
package de.talnolor.ui.view;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.data.Stop;
import de.talnolor.data.Timestamp;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.TariffUtils;

import androidx.core.content.ContextCompat;
import ellazo.Connection;
import ellazo.RefreshHeaderRunnable;
import ellazo.JourneyCardData;
import ellazo.RequestParams2;

/**
 * Header class for connection details
 */
public class ConnectionDetailsHeaderView extends ConnectionHeaderView {

    /**
     * Optional; when it carries a train name, that name becomes the detail text in place of the
     * start stop's name.
     */
    public RequestParams2 trainInfo;
    public Connection connection;
    /**
     * Default to the connection's departure and arrival stops; when the config flag is set, they
     * may be narrowed to the first and last JourneyCardData sections.
     */
    public Stop mStartLocation;
    public Stop mEndLocation;

    public ConnectionDetailsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final String getHeaderTitle() {
        // The arrival time and the destination name fill the format string's two placeholders, in
        // that order.
        return getContext().getString(R.string.haf_descr_conn_arrival_time_station_block, getTargetDescription(), getTargetText());
    }

    @Override
    public final String getTargetDescription() {
        return StringUtils.getNiceTime(getContext(), new Timestamp(0, mEndLocation.getArrivalTime()));
    }

    @Override
    public final String getTargetText() {
        return mEndLocation.getLocation().getName();
    }

    @Override
    public final String getDateText() {
        Timestamp firstDepartureDate = connection.getDepartureDate();
        // Null when the connection has no departure date.
        return (firstDepartureDate != null ? StringUtils.getNiceDate(getContext(), firstDepartureDate) : null);
    }

    @Override
    public final String getHeaderDescription() {
        return getContext().getString(R.string.haf_descr_conn_start_time_station_block,
                                      getStartDescription(), getDateText());
    }

    @Override
    public final String getStartDescription() {
        return StringUtils.getNiceTime(getContext(), new Timestamp(0, mStartLocation.getDepartureTime()));
    }

    @Override
    public final String getDetailText() {
        return ((trainInfo == null || trainInfo.getTrainName() == null) ? mStartLocation.getLocation().getName()
                                                                        : trainInfo.getTrainName());
    }

    @Override
    public final String getDurationText() {
        return getContext().getString(R.string.haf_duration_descr, StringUtils.formatDurationPdb(getContext(),
                                                                                                  connection.getDuration()));
    }

    @Override
    public final String getTransfersText() {
        return getContext().getString(R.string.haf_changes_descr,
                                      String.valueOf(connection.getChangeCount()));
    }

    @Override
    public final View.OnClickListener createFavoriteClickListener() {
        return null;
    }

    @Override
    public final String getPriceText() {
        return TariffUtils.getShortPriceText(getContext(), connection.getTariff());
    }

    @Override
    public final Drawable getFavoriteIcon() {
        return ContextCompat.getDrawable(getContext(), R.drawable.haf_ic_fav);
    }

    public void setData(RequestParams2 trainInfo, Connection connection) {
        this.trainInfo = trainInfo;
        this.connection = connection;
        mStartLocation = connection.getDepartureStop();
        mEndLocation = connection.getArrivalStop();
        // The flag defaults to false, so without it the header keeps the connection's own first
        // and last stops.
        if (MainConfig.instance.getBoolean("SHOW_ONLY_STATIONS_IN_CONNDETAILS_HEADER", false)) {
            /* search for first checkin at train station and check out at last train station
             */
            for (int i = 0; i < connection.getSectionCount(); i++) { //search first station over all sections
                // Scans forward and stops at the first JourneyCardData section; e.g. with sections
                // [other, journey A, journey B, other] the start becomes A's departure stop, and
                // the backward scan below makes the end B's arrival stop. If no section matches,
                // the defaults set above remain.
                if (connection.getSection(i) instanceof JourneyCardData) {
                    mStartLocation = connection.getSection(i).getDepartureStop();
                    break;
                }
            }

            for (int i = connection.getSectionCount() - 1; i >= 0; i--) { //search last station over all sections
                if (connection.getSection(i) instanceof JourneyCardData) {
                    mEndLocation = connection.getSection(i).getArrivalStop();
                    break;
                }
            }
        }
        // Posted rather than run directly, so the runnable executes from the UI thread's message
        // queue after this call returns.
        post(new RefreshHeaderRunnable(this));
    }
}
