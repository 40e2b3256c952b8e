package ellazo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.ui.view.StopTimeView;

/**
 * Holds the departure, arrival and walk-info views found under parent; settings is mutable, the
 * views are fixed.
 */
public abstract class StopTimeViewHolder {
    public final StopTimeView departureView;

    public final StopTimeView arrivalView;

    public final Context context;

    public final RequestParams2 dataSource;

    public boolean enabled = true;

    public final TextView startWalkInfo;

    public final TextView endWalkInfo;

    public Connection settings;

    public StopTimeViewHolder(
            Context context,
            ViewGroup parent,
            Connection settings,
            RequestParams2 dataSource){

        this.settings = settings;
        this.context = context;
        this.dataSource = dataSource;

        // findViewById returns null when parent lacks these ids, so the fields may be null.
        departureView = (StopTimeView) parent.findViewById(R.id.stoptime_departure);
        arrivalView = (StopTimeView) parent.findViewById(R.id.stoptime_arrival);

        startWalkInfo = (TextView)parent.findViewById(R.id.text_connection_walk_infos_start);
        endWalkInfo = (TextView)parent.findViewById(R.id.text_connection_walk_infos_end);
    }
}
