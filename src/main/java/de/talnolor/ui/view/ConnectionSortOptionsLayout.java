/*
 * Shows one toggle button per sort mode of a connection group configuration, in a single-row grid
 * of at most four columns. updateSortOptions rebuilds the mode list, resizes the grid, passes the
 * list to an attached ConnectionSortAdapter, and hides the row unless the overview mode and config
 * flag allow it and at least two modes exist. The adapter reads the selected type from persistent
 * storage or from in-memory settings. It falls back to the configuration's initial mode, or
 * TIME_AUTO, when the stored mode is no longer offered. Taps write the new choice back and redraw
 * every button.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import de.talnolor.app.AppSettings;
import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.data.request.connection.groups.ConnectionSortMode;
import de.talnolor.utils.ViewUtils;
import de.talnolor.utils.WebContentUtils;

import sortmode.ConnectionSortModeList;

/**
 * View containing buttons for each active sort mode which can be used to select a different sort mode
 */
public class ConnectionSortOptionsLayout extends RecyclerView {

    public GridLayoutManager layoutManager;

    public ConnectionSortOptionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        layoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(layoutManager);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Update the sort options depending on the given configuration.
     *
     * @param configuration new configuration
     */
    public void updateSortOptions(ConnectionGroupConfiguration configuration) {
        ConnectionSortModeList groupConfig = new ConnectionSortModeList(configuration);

        // allow up to 4 columns
        int columnCount = Math.min(Math.max(groupConfig.getSortModes().size(), 1), 4);
        // Span count is the mode count clamped to 1..4: 0 modes give 1, 3 give 3, 6 give 4; the
        // lower bound matters because GridLayoutManager rejects spans below one.
        layoutManager.setSpanCount(columnCount);

        // Only an adapter of this type receives the new list; with no adapter at all, the
        // visibility check below hides the row.
        if (getAdapter() instanceof ConnectionSortAdapter) {
            ConnectionSortAdapter adapter = (ConnectionSortAdapter) getAdapter();
            adapter.groupConfig = groupConfig;
            adapter.notifyDataSetChanged();
        }

        // Shown only with overview mode 3, the OVERVIEW_SHOW_SORT_BUTTONS flag, two or more modes
        // and a non-empty adapter; for example, a single mode hides the row even when the flag is
        // set.
        boolean visible = MainConfig.instance.getOverviewMode() == 3 && MainConfig.instance.getBoolean("OVERVIEW_SHOW_SORT_BUTTONS", false) && groupConfig.getSortModes().size() >= 2 && getAdapter() != null && getAdapter().getItemCount() > 0;
        ViewUtils.setVisible(this, visible);
    }

    public static class ConnectionSortAdapter extends Adapter<ViewHolder> {

        public ConnectionSortAdapterListener listener;
        public Context context;

        public AppSettings settings;
        public ConnectionSortModeList groupConfig;

        public ConnectionSortAdapter(Context context, ConnectionGroupConfiguration groupConfig) {
            this.context = context;
            this.settings = AppSettings.getInstance();
            this.groupConfig = new ConnectionSortModeList(groupConfig);
        }

        public TalnolorDataTypes.ConnectionSortType getSelectedSortType() {
            TalnolorDataTypes.ConnectionSortType connectionSortMode;
            // Persistent settings read the name stored under connectionSortMode; any exception
            // from valueOf, such as for an unknown name, leaves the type null so the default below
            // is used.
            if (settings.persistent) {
                connectionSortMode = null;
                try {
                    connectionSortMode = TalnolorDataTypes.ConnectionSortType.valueOf(settings.storage.get("connectionSortMode"));
                } catch (Exception ignored) {
                }
            } else {
                connectionSortMode = settings.connectionSortMode;
            }

            // check if previously selected sort mode is still enabled
            boolean isEnabled = false;
            // A null type, or one not among the current modes, counts as not enabled.
            if (connectionSortMode != null) {
                for (ConnectionSortMode sortMode : groupConfig.getSortModes()) {
                    if (sortMode.getType() == connectionSortMode) {
                        isEnabled = true;
                        break;
                    }
                }
            }

            // select default sort mode (config or TIME_AUTO)
            if (!isEnabled) {
                // The default is the configuration's initial mode, or TIME_AUTO when there is no
                // configuration, and it is saved so later calls return it directly.
                ConnectionGroupConfiguration configuration = (ConnectionGroupConfiguration) groupConfig.configuration;
                connectionSortMode = (configuration != null ? configuration.getInitialSortMode()
                        : new ConnectionSortMode(TalnolorDataTypes.ConnectionSortType.TIME_AUTO)).getType();
                settings.connectionSortMode = connectionSortMode;
                if (settings.persistent) {
                    settings.storage.put("connectionSortMode", connectionSortMode.name());
                }
            }

            return connectionSortMode;
        }

        @Override
        public int getItemCount() {
            // Capped at four to match the grid's largest span; a null list shows no buttons.
            return Math.min(groupConfig != null ? groupConfig.getSortModes().size() : 0, 4); // maximum of 4
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            SortOptionViewHolder sortHolder = (SortOptionViewHolder) holder;

            // Only the first four modes are bound, since getItemCount never returns more than
            // four.
            ConnectionSortMode sortMode = groupConfig.getSortModes().get(position);
            WebContentUtils.setHtmlText(sortHolder.textView, sortMode.getName());
            // The accessibility label fills a string resource with the mode name after linkifyHtml
            // has processed it.
            sortHolder.textView.setContentDescription(context.getString(R.string.haf_conn_sortmode_accessibility, WebContentUtils.linkifyHtml(context, sortMode.getName(), true)));
            // getSelectedSortType runs for each bound item and may store the default, so binding
            // also replaces a stored choice that is no longer offered.
            sortHolder.textView.setSelected(getSelectedSortType() == sortMode.getType());
            // A tap stores the tapped mode in memory and, when persistent, in storage, then
            // rebinds all items so the selected state moves to the tapped button.
            sortHolder.textView.setOnClickListener(v -> {
                settings.connectionSortMode = sortMode.getType();
                if (settings.persistent) {
                    settings.storage.put("connectionSortMode", sortMode.getType().name());
                }
                notifyDataSetChanged();
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = (TextView) LayoutInflater.from(context).inflate(de.talnolor.android.R.layout.haf_view_togglebutton_sort_option, parent, false);
            return new SortOptionViewHolder(view);
        }

        public class SortOptionViewHolder extends ViewHolder {

            public TextView textView;

            public SortOptionViewHolder(View itemView) {
                super(itemView);

                // textView stays null if the root is not a TextView; onCreateViewHolder only
                // passes TextView roots.
                if (itemView instanceof TextView) {
                    textView = (TextView) itemView;
                }
            }

        }

        public interface ConnectionSortAdapterListener {

        }

    }

}
