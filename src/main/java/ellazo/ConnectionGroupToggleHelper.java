/*
 * Shows the configured connection groups as toggles. ToggleAdapter binds the first visibleCount
 * selections plus a trailing expand button when groups overflow, and GroupListAdapter binds the
 * remaining overflowCount selections as a list. Both extend GroupAdapter, which maps position plus
 * offset to a selection from OnlineAppConfigLoader and then to the group holding that selection's
 * bit. The selected id lives in AppSettingsHolder.selectedGroup and can be persisted under
 * "selectedGroupId". SelectionObserver feeds the view model's selection into setSelectedGroupId,
 * which redraws the old and new rows in both lazily built adapters.
 */
package ellazo;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.app.AppSettingsHolder;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations;
import de.talnolor.data.request.connection.groups.SelectionGroupConfiguration;
import de.talnolor.ui.view.ConnectionGroupItemView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ConnectionGroupToggleHelper {
    public final Context context;
    public final AppSettingsHolder settings;
    /**
     * Columns used by the toggle grid: the configured maximum, but never more than the number of
     * groups.
     */
    public final int maxColumnCount;
    /**
     * Toggles shown before the expand button; also the offset at which the overflow list starts.
     */
    public final int visibleCount;
    /**
     * Groups beyond the toggle grid; zero means no expand button and no list adapter.
     */
    public final int overflowCount;

    public final ConnectionOverviewViewModel repository;
    public final LifecycleOwner lifecycleOwner;

    /**
     * Both adapters are created on first request and then reused.
     */
    public GroupListAdapter listAdapter;
    public ToggleAdapter toggleAdapter;

    /**
     * Adapter for the toggle grid: it starts at offset 0, shows visibleCount toggles, and adds one
     * expand button item when hasExpandButton is set.
     */
    public static final class ToggleAdapter extends GroupAdapter {
        /**
         * Whether the overflow list is open; it drives the expand button's icon and its selected
         * state.
         */
        public boolean isExpanded;
        public final boolean hasExpandButton;
        /**
         * Read from a boolean resource; it picks the toggle view's orientation in
         * onCreateViewHolder.
         */
        public final boolean iconOverText;
        public ExpandListener listener;

        public static final class ExpandButtonViewHolder extends RecyclerView.ViewHolder {
            public final View view;
            public final ImageView icon;

            public ExpandButtonViewHolder(View view) {
                super(view);
                this.view = view;
                View findViewById = view.findViewById(R.id.image_connection_group_more_button);
                icon = (ImageView) findViewById;
            }
        }

        @Override
        public int getItemCount() {
            // One extra slot holds the expand button: with count 5 and a button, the grid has 6
            // items.
            return hasExpandButton ? count + 1 : count;
        }

        @Override
        public int getItemViewType(int position) {
            // Any position at or past count is the expand button (type 2); with count 5, position
            // 5 is the button.
            return hasExpandButton && position >= count ? 2 : 1;
        }

        /**
         * Toggles are bound by GroupAdapter. The expand button gets a collapse or expand icon and
         * is marked selected while the list is expanded or while the selected group's toggle is
         * outside this grid.
         */
        @Override
        public synchronized void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder.getItemViewType() == 1) {
                super.onBindViewHolder(viewHolder, position);
            } else if (viewHolder.getItemViewType() == 2) {
                ExpandButtonViewHolder expandButtonViewHolder = (ExpandButtonViewHolder) viewHolder;
                expandButtonViewHolder.icon.setImageResource(isExpanded ? R.drawable.haf_cl_collapse_selector : R.drawable.haf_cl_expand_selector);
                ConnectionOverviewViewModel repo = this.repository;
                String selectedGroupId = this.settings.selectedGroup;
                repo.getClass();
                ConnectionGroupConfiguration grp = ConnectionOverviewViewModel.findGroupConfiguration(selectedGroupId);
                // A missing or unknown selected group yields -1, which lies outside every range,
                // so the button ends up selected.
                int selectionIndex = grp != null ? ConnectionGroupToggleHelper.getSelectionIndex(grp) : -1;
                View view = expandButtonViewHolder.view;
                // Example: with offset 0, count 5 and the selected group at selection 7, this is
                // false, so the button is selected.
                boolean selectedInRange = selectionIndex >= this.offset && selectionIndex < this.offset + this.count;
                // the button is highlighted while the selected group is hidden in the collapsed overflow
                view.setSelected(!selectedInRange || isExpanded);
                expandButtonViewHolder.view.setOnClickListener(new ToggleClickListener(2, this));
            }
        }

        /**
         * viewType 1 inflates a toggle, with orientation 1 when iconOverText is set and 0
         * otherwise; any other type inflates the expand button.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.haf_connection_group_toggle_view, parent, false);
                ConnectionGroupItemView view = (ConnectionGroupItemView) inflate;
                view.setOrientation(iconOverText ? 1 : 0);
                return new GroupViewHolder(view);
            } else {
                View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.haf_connection_group_expand_button, parent, false);
                return new ExpandButtonViewHolder(inflate2);
            }
        }

        /**
         * Redraws the rows of the previous and the new selection. When the grid has an expand
         * button, it also collapses the overflow list and redraws the button.
         */
        public final void onSelectedGroupChanged(String selectedGroupId, String oldSelectedGroup) {
            refreshGroup(oldSelectedGroup);
            refreshGroup(selectedGroupId);
            if (hasExpandButton) {
                isExpanded = false;
                // The button is always the last item, so this returns its icon to the collapsed
                // form.
                notifyItemChanged(getItemCount() - 1);
                ExpandListener expandListener = this.listener;
                if (expandListener != null) {
                    ((ReachabilityLayoutUpdater) expandListener).setListVisible(false);
                }
            }
        }

        /** Opens or closes the overflow list; the expand button is the last item. */
        public final void toggle() {
            isExpanded = !isExpanded;
            // Rebinding makes the button's icon and selected state follow isExpanded.
            notifyItemChanged(getItemCount() - 1);
            if (listener != null) {
                listener.setListVisible(isExpanded);
            }
        }

        /**
         * The grid always starts at selection 0 and shows visibleCount toggles; hasExpandButton
         * adds the trailing button item.
         */
        public ToggleAdapter(Context context, int visibleCount, boolean hasExpandButton, ConnectionOverviewViewModel repository, LifecycleOwner lifecycleOwner) {
            super(context, 0, visibleCount, repository, lifecycleOwner);
            this.isExpanded = false;
            this.hasExpandButton = hasExpandButton;
            this.iconOverText = context.getResources().getBoolean(R.bool.haf_connection_group_icon_over_text);
        }
    }

    /**
     * Adapter for the overflow list: it starts at selection visibleCount and holds overflowCount
     * rows, all of view type 1.
     */
    public static final class GroupListAdapter extends GroupAdapter {
        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GroupViewHolder((ConnectionGroupItemView) LayoutInflater.from(this.context).inflate(R.layout.haf_connection_group_list_item_view, parent, false));
        }

        public GroupListAdapter(Context context, int visibleCount, int overflowCount, ConnectionOverviewViewModel repository, LifecycleOwner lifecycleOwner) {
            super(context, visibleCount, overflowCount, repository, lifecycleOwner);
        }
    }

    /**
     * Type of GroupAdapter.groupListener; getToggleAdapter and getListAdapter store a
     * ConnectionGroupAdapterListener there.
     */
    public interface GroupListener {
    }

    /**
     * Keeps the toggles' highlight on the overview's selected group: each group selection the view
     * model posts becomes the helper's selected group id.
     */
    public static final class SelectionObserver implements androidx.lifecycle.Observer<ConnectionOverviewGroup> {
        public final ConnectionGroupToggleHelper helper;

        public SelectionObserver(ConnectionGroupToggleHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onChanged(ConnectionOverviewGroup group) {
            if (group != null) {
                helper.setSelectedGroupId(group.getId());
            }
        }
    }

    /**
     * Told whether the overflow list should be shown when ToggleAdapter expands, collapses or sees
     * the selection change.
     */
    public interface ExpandListener {
        void setListVisible(boolean visible);
    }

    /**
     * Splits the groups between the grid and the overflow list. Example: 8 groups with 2 rows and
     * 3 columns give 6 slots; since 8 exceeds 6, one slot goes to the expand button, so 5 toggles
     * show and 3 groups overflow.
     */
    public ConnectionGroupToggleHelper(Context context, ConnectionOverviewViewModel repo, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.settings = AppSettingsHolder.getInstance();
        this.repository = repo;
        this.lifecycleOwner = lifecycleOwner;
        int columnCount = context.getResources().getInteger(R.integer.haf_connection_toggle_max_column_count);
        int count = repo.getGroupIds().size();
        int rowCount = context.getResources().getInteger(R.integer.haf_connection_toggle_max_row_count);
        int maxCount = rowCount * columnCount;
        this.maxColumnCount = Math.min(count, columnCount);
        int overflow;
        // A row count of zero or less sets no limit, so every group becomes a toggle and nothing
        // overflows.
        if (rowCount <= 0 || count <= maxCount) {
            maxCount = count;
            overflow = 0;
        } else {
            // the last toggle slot is taken by the expand button
            maxCount--;
            overflow = count - maxCount;
        }
        this.visibleCount = maxCount;
        this.overflowCount = overflow;

        AppSettingsHolder appSettingsHolder = this.settings;
        // Restores the stored selection only when persistence is on; otherwise the selection
        // starts empty.
        appSettingsHolder.selectedGroup = appSettingsHolder.persistSelectedGroup ? appSettingsHolder.appSettingsStorage.get("selectedGroupId") : null;

        // Registered after the stored selection is restored, so setSelectedGroupId compares
        // incoming ids against it and ignores a repeat of the same id.
        this.repository.getGroupSelection().observe(this.lifecycleOwner, new SelectionObserver(this));
    }

    /**
     * Returns the index of the first configured selection whose bit is set in the group's mask, or
     * -1 if there is none. Example: mask 0b110 with selections on bits 0, 2 and 1 gives 1, since
     * bit 0 is clear and bit 2 is set.
     */
    public static int getSelectionIndex(ConnectionGroupConfiguration group) {
        int selectionMask = group.getSelectionMask();
        List selections = OnlineAppConfigLoader.INSTANCE.getConnectionGroupConfigurations().getSelections();
        int i = 0;
        while (i < selections.size()) {
            if ((selectionMask >> ((SelectionGroupConfiguration) selections.get(i)).getBitIndex() & 1) == 1) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Creates the toggle adapter once; it gets an expand button only when some groups overflow.
     */
    public final ToggleAdapter getToggleAdapter() {
        ToggleAdapter adapter = toggleAdapter;
        if (adapter == null) {
            ToggleAdapter toggleAdapter = new ToggleAdapter(this.context,
                    visibleCount, overflowCount > 0, this.repository, this.lifecycleOwner);
            toggleAdapter.groupListener = new ConnectionGroupAdapterListener(this);
            this.toggleAdapter = toggleAdapter;
            adapter = toggleAdapter;
        }
        return adapter;
    }

    /**
     * Returns null when nothing overflows, so callers must check the result.
     */
    public final GroupListAdapter getListAdapter() {
        GroupListAdapter adapter = listAdapter;
        if (adapter == null && overflowCount > 0) {
            GroupListAdapter listAdapter = new GroupListAdapter(this.context,
                    visibleCount, overflowCount, this.repository, this.lifecycleOwner);
            listAdapter.groupListener = new ConnectionGroupAdapterListener(this);
            this.listAdapter = listAdapter;
            adapter = listAdapter;
        }
        return adapter;
    }

    /** The dimmed background's tap: closes (or opens) the overflow list. */
    public final void toggle() {
        getToggleAdapter().toggle();
    }

    /**
     * The id must not be null, since equals is called on it. A repeat of the current id does
     * nothing. Otherwise the new id is stored, and persisted if enabled, before the adapters
     * redraw, so rebinding reads the new selection.
     */
    public final void setSelectedGroupId(String selectedGroupId) {
        AppSettingsHolder appSettingsHolder = this.settings;
        String oldSelectedId = appSettingsHolder.selectedGroup;
        if (selectedGroupId.equals(oldSelectedId)) {
            return;
        }
        appSettingsHolder.selectedGroup = selectedGroupId;
        if (appSettingsHolder.persistSelectedGroup) {
            appSettingsHolder.appSettingsStorage.put("selectedGroupId", selectedGroupId);
        }
        getToggleAdapter().onSelectedGroupChanged(selectedGroupId, oldSelectedId);
        if (getListAdapter() != null) {
            GroupAdapter groupAdapter = getListAdapter();
            groupAdapter.refreshGroup(oldSelectedId);
            groupAdapter.refreshGroup(selectedGroupId);
        }
    }

    /**
     * Shared binding for both adapters: each shows count selections starting at selection offset,
     * each drawn as the group that holds that selection.
     */
    public static abstract class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ConnectionOverviewViewModel repository;
        public final AppSettingsHolder settings;
        public final LifecycleOwner lifecycleOwner;

        public static final class GroupViewHolder extends RecyclerView.ViewHolder {
            public final ConnectionGroupItemView view;

            public GroupViewHolder(ConnectionGroupItemView view) {
                super(view);
                this.view = view;
            }
        }

        /**
         * Maps position plus offset to a selection, then to the first group whose mask contains
         * its bit, and sets the click listener, selection, metrics and selected state. Example: in
         * a list adapter with offset 5, position 1 shows selection 6.
         */
        public synchronized void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder.getItemViewType() != 1) {
                return;
            }
            OnlineAppConfigLoader onlineAppConfigLoader = OnlineAppConfigLoader.INSTANCE;
            ConnectionGroupConfigurations configurations =
                    onlineAppConfigLoader.getConnectionGroupConfigurations();
            final int i = position + offset;

            // first group whose selection mask contains the bit of this selection
            ConnectionGroupConfiguration configuration = null;
            if (i >= 0 && i < configurations.getSelections().size()) {
                int bitMask = 1 << configurations.getSelections().get(i).getBitIndex();

                Iterator<ConnectionGroupConfiguration> it =
                        configurations.getGroups().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ConnectionGroupConfiguration conf = it.next();

                    if ((conf.getSelectionMask() & bitMask) == bitMask) {
                        configuration = conf;
                        break;
                    }
                }
            }

            // When no group matches, or the index is outside the selections, the holder is not
            // changed.
            if (configuration == null) {
                return;
            }

            GroupViewHolder groupHolder = (GroupViewHolder) viewHolder;
            groupHolder.view.setOnClickListener(new ConnectionGroupClickListener(
                    this, configuration));
            groupHolder.view.setSelectionGroup(OnlineAppConfigLoader.INSTANCE.getConnectionGroupConfigurations().getSelections().get(i));
            // A group with no entry in metrics passes null.
            groupHolder.view.setMetrics(metrics.get(configuration.getId()));
            // Highlighted when this group's id equals the stored selected id.
            groupHolder.view.setSelected(configuration.getId().equals(settings.selectedGroup));
            groupHolder.view.updateContentDescription();
        }

        /**
         * Metrics per group id, read whenever a toggle or row is bound.
         */
        public final HashMap<String, GroupMetrics> metrics = new HashMap<>();

        /**
         * This adapter covers selections from offset up to, but not including, offset + count.
         */
        public final int count;
        public final int offset;
        public final Context context;

        public GroupListener groupListener;

        public GroupAdapter(Context context, int offset, int count, ConnectionOverviewViewModel repository, LifecycleOwner lifecycleOwner) {
            super();
            this.context = context;
            this.count = count;
            this.offset = offset;
            settings = AppSettingsHolder.getInstance();
            this.repository = repository;
            this.lifecycleOwner = lifecycleOwner;
        }

        public int getItemCount() {
            return this.count;
        }

        /**
         * Subscribes to a group's metrics only when its selection falls in this adapter's range;
         * an unknown id is ignored.
         */
        public final void observeGroup(String groupId) {
            ConnectionOverviewViewModel repo = this.repository;
            repo.getClass();

            ConnectionGroupConfiguration config = ConnectionOverviewViewModel.findGroupConfiguration(groupId);
            if (config == null) {
                return;
            }

            int selectionIndex = getSelectionIndex(config);
            boolean z = selectionIndex >= offset && selectionIndex < offset + this.count;
            if (z) {
                LiveData data = repo.getGroupMetrics(groupId);
                ConnectionGroupObserver observer = new ConnectionGroupObserver(this, config, selectionIndex);
                data.observe(this.lifecycleOwner, observer);
            }
        }

        /**
         * Redraws the row of a group in this adapter's range; a null or unknown id gives -1 and
         * nothing happens. Example: offset 5, count 3 and selection index 6 redraw position 1.
         */
        public final void refreshGroup(String groupId) {
            ConnectionGroupConfiguration group = null;
            if (groupId != null) {
                repository.getClass();
                group = ConnectionOverviewViewModel.findGroupConfiguration(groupId);
            }
            int selectionIndex = group != null ? getSelectionIndex(group) : -1;

            boolean z = selectionIndex >= offset && selectionIndex < count + offset;
            if (z) {
                notifyItemChanged(selectionIndex - offset);
            }
        }
    }
}
