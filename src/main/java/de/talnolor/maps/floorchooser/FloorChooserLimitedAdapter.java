/*
 * Shows as many floors as fit and replaces the rest with a "more" row. getMaxVisibleCount divides
 * availableSize by entryHeight, capped by a configured maximum. updateVisibleEntries copies a
 * window of entries into visibleEntries, centred on selectedEntry when the list overflows, and
 * notifies the RecyclerView. Callers set entries, selectedEntry and availableSize, then call
 * updateVisibleEntries; getItemCount and getItemViewType read those fields directly.
 */
package de.talnolor.maps.floorchooser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.map.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.DataView;

import ellazo.FloorChooserViewEntryListener;
import ellazo.FloorChooserViewMoreListener;
import ellazo.FloorClickListener;
import ellazo.MoreEntryClickListener;

import java.util.ArrayList;
import java.util.List;

public final class FloorChooserLimitedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The height of a single entry. Together with the available height it is used
     * to calculate how many entries can be shown in the recycler view.
     */
    public final int entryHeight;
    /**
     * Read once from MainConfig key FLOOR_CHOOSER_MAX_ENTRY_COUNT, defaulting to 4.
     */
    public final int maxEntryCount;
    public final EntryListener listener;
    public final MoreListener moreListener;
    public final ArrayList<DataView> visibleEntries = new ArrayList<>();
    /**
     * Height to fill, in the same unit as entryHeight; 0 or less means unknown and the configured
     * maximum is used.
     */
    public int availableSize;
    public List<DataView> entries = new ArrayList<>();
    public DataView selectedEntry;

    public FloorChooserLimitedAdapter(int entryHeight, FloorChooserViewEntryListener listener, FloorChooserViewMoreListener moreListener) {
        this.maxEntryCount = MainConfig.instance.getInt("FLOOR_CHOOSER_MAX_ENTRY_COUNT", 4);
        this.listener = listener;
        this.moreListener = moreListener;
        this.entryHeight = entryHeight;
    }

    public final int getMaxVisibleCount() {
        int maxVisibleCount;
        // Example: availableSize 250 and entryHeight 48 give 5, above maxEntryCount 4, so 4 is
        // returned; availableSize 130 gives 2. entryHeight must be nonzero whenever availableSize
        // is positive.
        if (availableSize > 0 && (maxVisibleCount = availableSize / entryHeight) <= maxEntryCount) {
            return maxVisibleCount;
        }
        return maxEntryCount;
    }

    public final void updateVisibleEntries() {
        // Cleared first because fillLeadingEntries and the window loop only append.
        visibleEntries.clear();
        // Everything fits, so all entries are copied and no more row is needed.
        if (entries.size() <= getMaxVisibleCount()) {
            int i = 0;
            while (i < Math.min(entries.size(), getMaxVisibleCount())) {
                visibleEntries.add(entries.get(i));
                i++;
            }
            notifyDataSetChanged();
        } else {
            // From here entries exceed the visible count, so one slot is reserved for the more
            // row.
            if (selectedEntry != null) {
                int selectedEntryIndex = -1;

                for (int i = 0; i < entries.size(); i++) {
                    if (selectedEntry.toKeyString().equals(entries.get(i).toKeyString())) {
                        selectedEntryIndex = i;
                        break;
                    }
                }

                // one slot is taken by the more-entry
                int countLeft = getMaxVisibleCount() - 1;

                // A selected entry not present in the list is treated like no selection.
                if (selectedEntryIndex == -1) {
                    fillLeadingEntries();
                    return;
                } else {
                    countLeft--; // subtract one for the selected entry
                }

                int leftOffset;
                int rightOffset;

                leftOffset = 0;
                rightOffset = 0;

                boolean leftOverflow;
                boolean rightOverflow;
                leftOverflow = false;
                rightOverflow = false;

                // Grows the window around the selected index, the right side first on ties.
                // Example: 10 entries, selected 8, max 4: countLeft 2, right grows to 9, left to
                // 7, window 7..9. Selected 9: right overflows at once, left grows twice, window
                // 7..9.
                while (countLeft > 0) {
                    // balance the start and end of the list to a centered view
                    if ((rightOffset <= leftOffset && !rightOverflow) || leftOverflow) {
                        if (selectedEntryIndex + rightOffset + 1 < entries.size()) {
                            rightOffset = rightOffset + 1;
                            countLeft--;
                        } else {
                            rightOverflow = true;
                        }
                    } else if (selectedEntryIndex - leftOffset > 0) {
                        leftOffset = leftOffset + 1;
                        countLeft--;
                    } else {
                        leftOverflow = true;
                    }
                    // Stops once neither side can grow, so the loop cannot spin without reducing
                    // countLeft.
                    if (rightOverflow && leftOverflow) {
                        break;
                    }
                }

                // The window holds leftOffset + rightOffset + 1 = max - 1 entries, so copying max
                // - 1 entries from here stays inside the list.
                int firstEntryIndex = selectedEntryIndex - leftOffset;
                int i = 0;

                while (i < Math.min(getMaxVisibleCount() - 1, entries.size())) {
                    visibleEntries.add(entries.get(firstEntryIndex));
                    i++;
                    firstEntryIndex++;
                }
                notifyDataSetChanged();
            } else {
                fillLeadingEntries();
            }
        }
    }

    /**
     * Appends the first max - 1 entries, leaving one slot for the more row; it is reached only
     * when entries exceed the visible count, so those indices exist, and it relies on the caller
     * having cleared visibleEntries.
     */
    public final void fillLeadingEntries() {
        for (int i = 0; i < getMaxVisibleCount() - 1; i++) {
            visibleEntries.add(entries.get(i));
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 1 is the more row and type 0 a floor row, as getItemViewType assigns them.
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.haf_view_floor_chooser_entry, parent, false);
                CheckedTextView textView = view.findViewById(R.id.text_map_floor_chooser_entry);
                return new EntryViewHolder(textView);
            }
            case 1: {
                View view = inflater.inflate(R.layout.haf_view_floor_chooser_more_entry, parent, false);
                TextView textView = view.findViewById(R.id.text_map_floor_chooser_entry);
                return new MoreEntryViewHolder(textView);
            }
            default:
                throw new RuntimeException("Can't create ViewHolder for unknown view type.");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoreEntryViewHolder) {
            ((MoreEntryViewHolder) holder).updateWith(moreListener);
        } else if (holder instanceof EntryViewHolder) {
            // With a more row at position 0, visibleEntries holds one item fewer than
            // getItemCount, so positions shift by one: max 4 with 10 entries gives 3 visible
            // entries and 4 items, and position 1 reads index 0.
            DataView entry = visibleEntries.get(visibleEntries.size() == getItemCount() ? position : position - 1);
            boolean isChecked = this.selectedEntry != null && entry.toKeyString().equals(this.selectedEntry.toKeyString());
            ((EntryViewHolder) holder).updateWith(entry, isChecked, listener);
        }
    }

    @Override
    public int getItemCount() {
        // When the list overflows, this equals the visible count: max - 1 floors plus the more
        // row.
        return Math.min(entries.size(), getMaxVisibleCount());
    }

    @Override
    public int getItemViewType(int position) {
        // The more row exists only when entries overflow, and always at position 0.
        if (entries.size() > getMaxVisibleCount() && position == 0) {
            return 1;
        }
        return 0;
    }

    public interface MoreListener {
    }

    public interface EntryListener {
    }

    public static final class EntryViewHolder extends RecyclerView.ViewHolder {

        public final CheckedTextView textView;

        public EntryViewHolder(CheckedTextView textView) {
            super(textView);
            this.textView = textView;
        }

        void updateWith(DataView entry, boolean isChecked, EntryListener listener) {
            this.textView.setText(entry.getName());
            this.textView.setChecked(isChecked);
            // Set on every bind, so a recycled row reports its current entry.
            this.textView.setOnClickListener(new FloorClickListener(listener, entry));
        }
    }

    public static final class MoreEntryViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public MoreEntryViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }

        void updateWith(MoreListener listener) {
            // The more row carries no entry; only the listener is attached on each bind.
            View.OnClickListener clickListener = new MoreEntryClickListener(0, listener);
            this.textView.setOnClickListener(clickListener);
        }
    }
}
