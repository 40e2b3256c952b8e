/*
 * Supplies a RecyclerView with one checkable text row per floor in entries. onBindViewHolder
 * checks the row whose key string equals selectedEntry's and passes the row's entry, checked state
 * and the adapter's listener to the holder, which sets the text, the check mark and a
 * FloorEntryClickListener. entries and selectedEntry are public fields set from outside, so
 * whoever changes them has to notify the adapter.
 */
package de.talnolor.maps.floorchooser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.map.R;
import de.talnolor.data.DataView;

import ellazo.FloorEntryClickListener;

import java.util.ArrayList;
import java.util.List;

public final class FloorChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final EntrySelectListener listener;
    public DataView selectedEntry;

    @NonNull
    public List<DataView> entries = new ArrayList<>();

    public FloorChooserAdapter(EntrySelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.haf_view_floor_chooser_bottom_sheet_entry, parent, false);
        CheckedTextView textView = view.findViewById(R.id.text_map_floor_chooser_entry);
        // The holder's itemView is the CheckedTextView with the entry id, not the inflated layout
        // root.
        return new CheckedEntryViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        DataView entry = entries.get(i);
        // Matching by toKeyString lets a selected entry from another list instance still check its
        // row; a null selectedEntry leaves every row unchecked.
        boolean isChecked = this.selectedEntry != null && entry.toKeyString().equals(this.selectedEntry.toKeyString());
        ((CheckedEntryViewHolder) holder).updateWith(entry, isChecked, listener);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public interface EntrySelectListener {
    }

    public static final class CheckedEntryViewHolder extends RecyclerView.ViewHolder {

        public final CheckedTextView textView;

        public CheckedEntryViewHolder(CheckedTextView textView) {
            super(textView);
            this.textView = textView;
        }

        void updateWith(DataView entry, boolean isChecked, FloorChooserAdapter.EntrySelectListener listener) {
            this.textView.setText(entry.getName());
            this.textView.setChecked(isChecked);
            // A new listener is set on each bind, so a recycled row reports the entry it now
            // shows.
            this.textView.setOnClickListener(new FloorEntryClickListener(listener, entry));
        }
    }
}
