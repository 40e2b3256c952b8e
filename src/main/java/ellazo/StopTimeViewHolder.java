package ellazo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.ui.view.StopTimeView;

/**
 * Holds the departure, arrival and walk-info views found under parent (the base of a connection's
 * stop rows); connection is mutable, the views are fixed.
 */
public abstract class StopTimeViewHolder {
    public final StopTimeView departureTimeView;

    public final StopTimeView arrivalTimeView;

    public final Context context;

    public final RequestParams2 requestParams;

    public boolean showSectionDetails = true;

    public final TextView sectionInfoView;

    public final TextView lastSectionTimeView;

    public Connection connection;

    public StopTimeViewHolder(
            Context context,
            ViewGroup parent,
            Connection connection,
            RequestParams2 requestParams){

        this.connection = connection;
        this.context = context;
        this.requestParams = requestParams;

        // findViewById returns null when parent lacks these ids, so the fields may be null.
        departureTimeView = (StopTimeView) parent.findViewById(R.id.stoptime_departure);
        arrivalTimeView = (StopTimeView) parent.findViewById(R.id.stoptime_arrival);

        sectionInfoView = (TextView)parent.findViewById(R.id.text_connection_walk_infos_start);
        lastSectionTimeView = (TextView)parent.findViewById(R.id.text_connection_walk_infos_end);
    }

    /** Shows the connection in the views. */
    public abstract void update();
}
