/*
 * A history row for a saved connection that shows its date, its departure and arrival times, and
 * its start and destination titles, and sets a spoken content description. inflateLayout calls the
 * overridden findViews, which adds the connection views to the base favorite view. setHistoryItem
 * stores the item through the base class, then reads the connection and appends each shown field
 * plus a space to one StringBuilder. The duration and the transfer count come last.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocationKt;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import ellazo.Connection;
import ellazo.ConnectionFieldProvider;
import kotlin.jvm.functions.Function1;

public class ConnectionHistoryItemView extends HistoryItemView<Connection> {

    public static final int CONNECTION_TYPE = 0;

    public TextView fromTimeView;
    public TextView fromView;
    public TextView toTimeView;
    public TextView toView;
    public TextView timeView;

    public ConnectionHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(R.layout.haf_view_connection_history_item);
    }

    /**
     * appends text representation of {@code fieldText} to a {@code stringBuilder}
     *
     * @param fieldView         field view whose text and visibility should be set
     * @param stringBuilder     stringBuilder for the content description
     * @param fieldTextProvider function that creates the text of the field
     */
    public static void appendField(TextView fieldView,
                                   StringBuilder stringBuilder,
                                   Function1 fieldTextProvider) {
        // A layout without this view adds no text and no description.
        if (fieldView != null) {
            // The provider receives the view itself, and its result is cast to String.
            String fieldText = (String) fieldTextProvider.invoke(fieldView);
            ViewUtils.setTextAndVisibility(fieldView, fieldText);
            stringBuilder.append(fieldText).append(" ");
        }
    }

    @Override
    public final void findViews() {
        // Calling super first keeps the favorite view lookup from the base class.
        super.findViews();
        fromTimeView = findViewById(R.id.text_history_item_from_time);
        fromView = findViewById(R.id.text_history_item_from);
        toTimeView = findViewById(R.id.text_history_item_to_time);
        toView = findViewById(R.id.text_history_item_to);
        timeView = findViewById(R.id.text_history_item_time);
    }

    @Override
    public final void bindFavoriteButton(ImageButton favoriteButton) {
        // does nothing
    }

    @Override
    public final void onDelete() {
        // The tracking event is sent before the connection is removed from the history.
        Webbug.trackEvent("mytrips-deleted");
        History.delete(historyItem.getData(), false);
    }

    @Override
    public void setHistoryItem(HistoryItem<Connection> historyItem) {
        // This call must come first, because the connection is read from the field the base class
        // sets. The base class also wires the long-click and swipe handling.
        super.setHistoryItem(historyItem);
        Connection con = this.historyItem.getData();

        StringBuilder stringBuilder = new StringBuilder();
        // Each null check lets a layout leave out a view. For example, without timeView the
        // description starts with the departure time.
        if (timeView != null) {
            String date = StringUtils.getNiceDate(timeView.getContext(), con.getDepartureDate());
            ViewUtils.setTextAndVisibility(timeView, date);
            stringBuilder.append(date).append(" ");
        }

        if (fromTimeView != null) {
            String fromStopTime = StringUtils.getStopTime(getContext(), con.getDepartureStop().getDepartureTime(), true);
            ViewUtils.setTextAndVisibility(fromTimeView, fromStopTime);
            stringBuilder.append(fromStopTime).append(" ");
        }

        if (fromView != null) {
            String fromTitle = SmartLocationKt.asSmart(con.getDepartureStop().getLocation()).getTitle();
            ViewUtils.setTextAndVisibility(fromView, fromTitle);
            stringBuilder.append(fromTitle).append(" ");
        }

        if (toTimeView != null) {
            String toStopTime = StringUtils.getStopTime(getContext(), con.getArrivalStop().getArrivalTime(), true);
            ViewUtils.setTextAndVisibility(toTimeView, toStopTime);
            stringBuilder.append(toStopTime).append(" ");
        }

        // The destination text comes from ConnectionFieldProvider and goes through the same append
        // path as the other fields.
        appendField(toView, stringBuilder, new ConnectionFieldProvider(1, con));

        // Ends with the duration label, the long-format duration, the transfer label and the
        // count, all separated by single spaces.
        setContentDescription(stringBuilder.append(getContext().getString(R.string.haf_descr_connection_duration)).append(" ")
                .append(StringUtils.formatDurationPdb(getContext(), con.getDuration(), StringUtils.DurationFormatType.LONG)).append(" ")
                .append(getContext().getString(R.string.haf_descr_connection_number_transfer)).append(" ")
                .append(con.getTransferCount())
                .toString());

    }
}
