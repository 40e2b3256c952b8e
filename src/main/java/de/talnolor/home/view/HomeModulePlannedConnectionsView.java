/*
 * Home module that pages through the connection history, three connections per page, each showing
 * departure and arrival times, stop names and a date. refresh builds a new adapter that reads the
 * history items, installs it in the pager and, in right-to-left layouts, jumps to the last
 * position. The adapter mirrors page positions for right-to-left. Each page is a vertical
 * ConnectionPageLayout that is cleared and refilled on every bind, with a placeholder text when
 * the history is empty.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.Bindable;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import ellazo.Connection;
import ellazo.ConnectionClickListener;
import ellazo.Navigator;
import ellazo.Refreshable;

import java.util.List;

public class HomeModulePlannedConnectionsView extends HomeModulePagerView implements Refreshable {
    /**
     * Null until the first refresh.
     */
    public ConnectionPageAdapter adapter;
    public ComponentActivity activity;
    public Navigator fragmentHelper;

    public HomeModulePlannedConnectionsView(FragmentActivity fragmentActivity) {
        super(fragmentActivity, 0);
        initPager(R.layout.haf_view_home_module_plannedconnections, R.id.home_module_plannedconnections_pager,
                R.id.home_module_plannedconnections_page_indicator);
    }

    /** Pages the connection history, three connections per page. */
    public final class ConnectionPageAdapter extends RecyclerView.Adapter {
        /**
         * The items are cast to ConnectionHistoryItem when bound, so this list must hold only that
         * type.
         */
        public final List<HistoryItem<Connection>> items = History.getConnectionHistory().getItems();
        /**
         * Fixed when the adapter is built; onBindViewHolder uses it to mirror positions.
         */
        public final boolean rtl = AppUtils.isRtl(HomeModulePlannedConnectionsView.this.getContext());

        public final class ConnectionPageHolder extends RecyclerView.ViewHolder implements Bindable<Integer> {
            public final ConnectionPageLayout page;

            public ConnectionPageHolder(ConnectionPageLayout connectionPageLayout) {
                super(connectionPageLayout);
                page = connectionPageLayout;
            }

            @Override
            public final void bind(Integer pageIndex) {
                // Index of the first item on this page, e.g. page 2 starts at item 6.
                Integer valueOf = Integer.valueOf(pageIndex.intValue() * 3);
                ConnectionPageAdapter pageAdapter = ConnectionPageAdapter.this;
                // With 7 items, page 2 gets min(3, 7 - 6) = 1 connection and page 0 gets 3. With
                // no items, the only page gets 0.
                int min = Math.min(3, pageAdapter.items.size() - valueOf.intValue());
                ConnectionHistoryItem[] connectionHistoryItemArr = new ConnectionHistoryItem[min];
                for (int i = 0; i < min; i++) {
                    connectionHistoryItemArr[i] = (ConnectionHistoryItem) pageAdapter.items.get(valueOf.intValue() + i);
                }
                ConnectionPageLayout connectionPageLayout = page;
                // Page layouts are reused by the pager, so old rows are removed before new ones
                // are added.
                connectionPageLayout.removeAllViews();
                // This happens only when the history is empty: getItemCount makes no page without
                // items except the single page it keeps for an empty history.
                if (min == 0) {
                    TextView textView = new TextView(connectionPageLayout.getContext());
                    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; 17 below is Gravity.CENTER, and
                    // the padding is in raw pixels.
                    textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                    textView.setGravity(17);
                    textView.setPadding(0, 8, 0, 8);
                    textView.setText(R.string.haf_history_no_favorites);
                    connectionPageLayout.addView(textView, new ViewGroup.LayoutParams(-1, -1));
                } else {
                    for (int i = 0; i < min; i++) {
                        HistoryItem historyItem = connectionHistoryItemArr[i];
                        // Not attached on inflation; addView below attaches the row with the
                        // page's shared layout params.
                        View inflate = connectionPageLayout.inflater.inflate(R.layout.haf_view_plannedconnection_item, connectionPageLayout, false);
                        Connection connection = (Connection) historyItem.getData();
                        ViewUtils.setTextAndVisibility((TextView) inflate.findViewById(R.id.text_history_item_from_time),
                                StringUtils.getStopTime(connectionPageLayout.getContext(), connection.getDepartureStop().getDepartureTime(), true));
                        ViewUtils.setTextAndVisibility((TextView) inflate.findViewById(R.id.text_history_item_from),
                                connection.getDepartureStop().getLocation().getName());
                        ViewUtils.setTextAndVisibility((TextView) inflate.findViewById(R.id.text_history_item_to_time),
                                StringUtils.getStopTime(connectionPageLayout.getContext(), connection.getArrivalStop().getArrivalTime(), true));
                        ViewUtils.setTextAndVisibility((TextView) inflate.findViewById(R.id.text_history_item_to),
                                connection.getArrivalStop().getLocation().getName());
                        ViewUtils.setTextAndVisibility((TextView) inflate.findViewById(R.id.text_history_item_time),
                                StringUtils.getNiceDate(connectionPageLayout.getContext(), connection.getDepartureDate()));
                        connectionPageLayout.addView(inflate, connectionPageLayout.childLayoutParams);
                        // The listener gets the page layout and the connection of this row.
                        inflate.setOnClickListener(new ConnectionClickListener(connectionPageLayout, connection));
                    }
                }
            }
        }

        @Override
        public final int getItemCount() {
            // Rounds up to whole pages and never returns fewer than one, so the placeholder can
            // show: 0 items give 1 page, 4 give ceil(1.33) = 2, and 6 give 2.
            return Math.max((int) Math.ceil(this.items.size() / 3.0f), 1);
        }

        /**
         * For right-to-left, position p binds page count - 1 - p: with 3 pages, position 0 binds
         * page 2 and position 2 binds page 0.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ConnectionPageHolder) holder).bind(Integer.valueOf(this.rtl ? (getItemCount() - position) - 1 : position));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            HomeModulePlannedConnectionsView homeModulePlannedConnectionsView = HomeModulePlannedConnectionsView.this;
            // The page layout is an inner class of the module view, so it is created through that
            // outer instance with its context.
            return new ConnectionPageHolder(homeModulePlannedConnectionsView.new ConnectionPageLayout(homeModulePlannedConnectionsView.getContext()));
        }
    }

    public final class ConnectionPageLayout extends LinearLayout {
        /**
         * Shared by every row on this page: full width, with height wrapping the row.
         */
        public final ViewGroup.LayoutParams childLayoutParams = new ViewGroup.LayoutParams(-1, -2);
        public final LayoutInflater inflater;

        public ConnectionPageLayout(Context context) {
            super(context);
            // 1 is VERTICAL, so rows stack; the page fills the pager's page.
            setOrientation(1);
            setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            this.inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public final void refresh() {
        // a new adapter reads the connection history as it is now
        this.adapter = new ConnectionPageAdapter();
        // If the pager is null, the adapter is stored but not shown.
        setPagerAdapter(this.adapter);
        if (AppUtils.isRtl(getContext())) {
            ConnectionPageAdapter connectionPageAdapter = this.adapter;
            if (connectionPageAdapter == null || this.pager == null) {
                return;
            }
            // Under the right-to-left mapping, the last position binds page 0.
            this.pager.setCurrentItem(connectionPageAdapter.getItemCount() - 1);
        }
    }
}
