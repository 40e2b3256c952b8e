/*
 * A history row for a connection request. Binding an item shows the start and target names, an
 * HTML options summary produced by ConnectionOptionsFormatter, and an empty time field. It also
 * sets an accessibility description built by ConnectionRequestHistoryItemView. Opening the row
 * hands the stored request parameters to the RequestHistory singleton. Loading state, icon and
 * download age come from the RelationHistoryItemView base.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import de.talnolor.common.R;
import de.talnolor.data.Location;

import de.talnolor.data.history.HistoryItem;
import history.RequestHistory;

import ellazo.RequestParams;

import util.ConnectionOptionsFormatter;
import de.talnolor.utils.ViewUtils;
import ellazo.RequestParams2;

public class ConnectionRelationHistoryItemView extends RelationHistoryItemView {

    public TextView fromView;
    public TextView toView;
    public TextView optionsView;
    public TextView timeView;

    public ConnectionRelationHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int layoutResource() {
        return de.talnolor.android.R.layout.haf_view_connection_relation_history_item;
    }

    @Override
    public void findViews() {
        super.findViews();
        // The base views are looked up first, so this row's own views are bound on top of them.
        fromView = findViewById(R.id.text_history_item_from);
        toView = findViewById(R.id.text_history_item_to);
        optionsView = findViewById(R.id.text_history_item_options);
        timeView = findViewById(R.id.text_history_item_time);
    }

    @Override
    public void onOptionsClick(View view) {
    }

    @Override
    public void openItem() {
        RequestParams data = historyItem.getData();
        // The stored parameters are replayed unchanged through the shared request history.
        RequestHistory.getInstance().openRequest(data);
    }

    @Override
    public void setHistoryItem(HistoryItem<RequestParams> item) {
        // The base call runs first; it stores historyItem, which the lines below read, and updates
        // the icon and download age.
        super.setHistoryItem(item);
        // Requires the item's data to be a RequestParams2; any other RequestParams subtype throws
        // ClassCastException here.
        RequestParams2 conn = (RequestParams2) historyItem.getData();
        Location from = conn.startLocation;
        // A missing location clears the earlier text, which matters when a recycled row
        // is rebound.
        ViewUtils.setText(fromView, from != null ? from.getName() : null);
        Location to = conn.targetLocation;
        ViewUtils.setText(toView, to != null ? to.getName() : null);

        ConnectionOptionsFormatter propertiesFormatter = new ConnectionOptionsFormatter(getContext(), conn);
        String options = propertiesFormatter.format();
        // The formatter's output is parsed as HTML, so markup in it is rendered rather than shown
        // as text.
        ViewUtils.setText(optionsView, Html.fromHtml(options));

        // The time field is always cleared for this row type.
        ViewUtils.setText(timeView, null);

        setContentDescription(ConnectionRequestHistoryItemView.buildContentDescription(getContext(), historyItem));
    }

    @Override
    public int iconResource(boolean loaded) {
        // The sync icon marks a row whose result is cached, the offline icon one without.
        return loaded ? de.talnolor.android.R.drawable.haf_ic_sync_conn : de.talnolor.android.R.drawable.haf_ic_offline_conn;
    }
}
