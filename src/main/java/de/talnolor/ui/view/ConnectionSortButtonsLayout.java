/*
 * Shows the sort modes of a connection overview as toggle buttons laid out in one row of a grid.
 * setViewModel builds the adapter, observes all connections through SortModesObserver, and sets
 * the column count to the current number of modes. The adapter reads the modes from the view
 * model's overview state on every count and bind, and selectedType decides which button is drawn
 * as selected.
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

import de.talnolor.android.R;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.request.connection.groups.ConnectionSortMode;
import de.talnolor.utils.WebContentUtils;

import ellazo.ConnectionOverviewViewModel;
import androidx.lifecycle.LifecycleOwner;
import ellazo.SortModeClickListener;
import ellazo.SortModesObserver;

/**
 * A RecyclerView that takes a {@link ConnectionOverviewViewModel} and displays its available sort modes as buttons in a grid layout.
 * The selected mode will be styled differently.
 */
public class ConnectionSortButtonsLayout extends RecyclerView {

    public static final int NO_FLAGS = 0;
    public GridLayoutManager layoutManager;

    public ConnectionSortButtonsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Starts with one column; setViewModel sets the real count.
        layoutManager = new GridLayoutManager(context, 1);

        setLayoutManager(layoutManager);
        // Turns off the overscroll glow at the list edges.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void setViewModel(ConnectionOverviewViewModel viewModel, LifecycleOwner lifecycleOwner) {
        SortModeAdapter adapter = new SortModeAdapter(getContext(), viewModel);
        // The observer receives this layout and the adapter, so it can act on both when the
        // connection data changes.
        viewModel.getAllConnections().observe(lifecycleOwner, new SortModesObserver(this, adapter));
        setAdapter(adapter);
        // The column count equals the mode count at this moment, so with 3 modes there are 3
        // columns each a third wide; a later change in the count does not update it here.
        layoutManager.setSpanCount(adapter.getItemCount());
    }

    public static final class SortModeAdapter extends RecyclerView.Adapter<ConnectionSortButtonsLayout.SortModeAdapter.SortModeViewHolder> {

        public final Context context;
        public final ConnectionOverviewViewModel viewModel;
        /**
         * The button whose mode's sort type equals this value, compared with ==, is drawn
         * selected.
         */
        public TalnolorDataTypes.ConnectionSortType selectedType;

        public SortModeAdapter(Context context, ConnectionOverviewViewModel viewModel) {
            this.context = context;
            this.viewModel = viewModel;
        }

        @Override
        public final ConnectionSortButtonsLayout.SortModeAdapter.SortModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.haf_view_togglebutton_sort_option, parent, false);
            // The layout root must be a TextView, or the cast throws ClassCastException.
            return new ConnectionSortButtonsLayout.SortModeAdapter.SortModeViewHolder((TextView) view);
        }

        @Override
        public final void onBindViewHolder(ConnectionSortButtonsLayout.SortModeAdapter.SortModeViewHolder holder, int position) {
            // position indexes the same list that getItemCount measures.
            ConnectionSortMode mode = viewModel.getOverviewState().getAvailableSortModes().get(position);
            // The mode name is rendered as HTML.
            WebContentUtils.setHtmlText(holder.label, mode.getName());
            // The accessibility text wraps the linkified mode name in a string resource.
            holder.label.setContentDescription(context.getString(R.string.haf_conn_sortmode_accessibility, WebContentUtils.linkifyHtml(context, mode.getName(), true)));
            holder.label.setSelected(selectedType == mode.getSortType());
            // Each bind installs a new SortModeClickListener with the constant 1, this holder and
            // the bound mode.
            holder.label.setOnClickListener(new SortModeClickListener(1, holder, mode));
        }

        @Override
        public final int getItemCount() {
            // Read fresh from the overview state on each call.
            return viewModel.getOverviewState().getAvailableSortModes().size();
        }

        public final class SortModeViewHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public SortModeViewHolder(TextView label) {
                super(label);
                if (label instanceof TextView)
                    this.label = label;
            }
        }
    }
}
