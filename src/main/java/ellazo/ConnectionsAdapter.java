/*
 * Binds a list of connections into simple connection rows, showing departure and arrival times,
 * their real-time delay texts, the departure place and the products. The departure shown is that
 * of the first journey section, falling back to the connection's own departure, and a cancelled
 * connection gets coloured, struck-through departure text. ConnectionDiffCallback compares items
 * by identity and contents by equals.
 */
package ellazo;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import de.talnolor.android.R;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Stop;
import de.talnolor.ui.view.SimpleProductsView;
import de.talnolor.utils.TalnolorTextUtils;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class ConnectionsAdapter extends LayoutBindingAdapter {
    /**
     * Raw list of Connection objects; bindItemView casts each entry, and null counts as an empty
     * list.
     */
    public ArrayList items;
    public final ContextHolder3 host;
    public ConnectionListener listener;

    public static final class ConnectionDiffCallback extends DiffUtil.Callback {
        public final List<Connection> oldList;
        public final List<Connection> newList;

        public ConnectionDiffCallback(List oldList, ArrayList newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public final boolean areItemsTheSame(int oldPosition, int newPosition) {
            // Identity, not equals: an equal but newly built Connection counts as a different
            // item, so DiffUtil reports it as removed and inserted rather than changed in place.
            return oldList.get(oldPosition) == newList.get(newPosition);
        }

        @Override
        public final boolean areContentsTheSame(int oldPosition, int newPosition) {
            return oldList.get(oldPosition).equals(newList.get(newPosition));
        }

        @Override
        public final int getNewListSize() {
            return newList.size();
        }

        @Override
        public final int getOldListSize() {
            return oldList.size();
        }
    }

    public interface ConnectionListener {
    }

    public ConnectionsAdapter(ContextHolder3 host) {
        super(R.layout.haf_view_connection_simple);

        this.host = host;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void bindItemView(int position, View itemView) {

        Context context = this.host.context;
        ConnectionFormatter connectionFormatter = new ConnectionFormatter(context);
        Connection connection = (Connection)this.items.get(position);
        Stop departureStop = null;
        boolean journeyFound = false;

        // Walks the sections in order and stops at the first journey section, so non-journey
        // sections before it don't set the departure shown.
        for(int idx = 0; idx < connection.getSectionCount(); ++idx) {
            Section section = connection.getSection(idx);
            if (section instanceof JourneyCardData) {
                departureStop = section.getDepartureStop();
                journeyFound = true;
                break;
            }
        }

        // With no journey section at all, the connection's overall departure stop is used.
        if (!journeyFound) {
            departureStop = connection.getDepartureStop();
        }

        Stop arrivalStop = connection.getArrivalStop();
        // The listener captures this row's position at bind time.
        itemView.setOnClickListener(new ConnectionIndexClickListener(this, position));
        TextView depStopTime = (TextView)itemView.findViewById(R.id.stoptime_departure);
        ViewUtils.setText(depStopTime, connectionFormatter.formatStopTime(departureStop, true, connection.getProblemState() == TalnolorDataTypes.ProblemState.CANCEL));
        TextView depStopTimeRt = (TextView)itemView.findViewById(R.id.text_departure_rt);
        ViewUtils.setText(depStopTimeRt, connectionFormatter.formatDelayText(departureStop, true, connection.getProblemState() == TalnolorDataTypes.ProblemState.CANCEL, true));
        // The departure delay text is shown for a cancelled connection, and otherwise only when
        // both the planned and the real-time departure times are non-negative; for example,
        // planned 600 and real-time -1 hides it.
        boolean likelySame = (connection.getProblemState() == TalnolorDataTypes.ProblemState.CANCEL ? 1 : 0) != 0;
        if (!likelySame) {
            int plannedArrTime = departureStop.getDepartureTime();
            int rtArrTime = departureStop.getRtDepartureTime();
            likelySame = plannedArrTime >= 0 && rtArrTime >= 0;
        }

        ViewUtils.setVisible(depStopTimeRt, (boolean) likelySame);
        TextView depLoc = (TextView)itemView.findViewById(R.id.text_departure);
        boolean cancelled = (connection.getProblemState() == TalnolorDataTypes.ProblemState.CANCEL ? 1 : 0) != 0;
        String locName = departureStop.getLocation().getName();
        String fullText = context.getString(R.string.haf_kids_departure_from, locName);
        SpannableString string = new SpannableString(fullText);
        // A cancelled connection's departure text is coloured and struck through; otherwise it
        // stays plain.
        if (cancelled) {
            TalnolorTextUtils.strikeThrough(TalnolorTextUtils.color(string, context, R.color.haf_connection_cancel));
        }

        ViewUtils.setText(depLoc, string);
        SimpleProductsView products = (SimpleProductsView)itemView.findViewById(R.id.products);
        // The products view is optional in the layout, so a row without it skips this step.
        if (products != null) {
            products.setConnection(connection);
        }

        TextView arrStopTime = (TextView)itemView.findViewById(R.id.stoptime_arrival);
        ViewUtils.setText(arrStopTime, connectionFormatter.formatStopTime(arrivalStop, false, connection.getProblemState() == TalnolorDataTypes.ProblemState.CANCEL));
        TextView arrStopTimeRt = (TextView)itemView.findViewById(R.id.text_arrival_rt);
        // Unlike the departure side, the cancel flag is always false here, and the arrival delay
        // text is shown only when both arrival times are non-negative, even for a cancelled
        // connection.
        ViewUtils.setText(arrStopTimeRt, connectionFormatter.formatDelayText(arrivalStop, false, false, false));
        int plannedDepTime = arrivalStop.getArrivalTime();
        int rtDepTime = arrivalStop.getRtArrivalTime();
        ViewUtils.setVisible(arrStopTimeRt, plannedDepTime >= 0 && rtDepTime >= 0);
    }
}
