/*
 * Builds a vertical layout around an inflated RecyclerView with dividers between rows. setup must
 * follow construction: it creates a FloorChooserAdapter for the given select listener, attaches
 * it, and, when a view model is given, registers observers on its selected floor and floor list
 * for the lifecycle owner.
 */
package de.talnolor.maps.floorchooser;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.map.R;

import ellazo.FloorChooserViewModel;
import ellazo.FloorListObserver;
import ellazo.FloorSelectionObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Bottom sheet listing all floors. It checks the selected floor, and its items are separated by
 * the list's dividers.
 */
public class FloorChooserBottomSheetContent extends LinearLayout {

    public RecyclerView recyclerView;

    public FloorChooserViewModel viewModel;
    public FloorChooserAdapter adapter;

    public FloorChooserBottomSheetContent(Context context) {
        super(context);
        setOrientation(VERTICAL);
        View.inflate(getContext(), R.layout.haf_view_floor_chooser_bottom_sheet, this);
        recyclerView = findViewById(R.id.view_map_floor_chooser_bottom_sheet_content);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    public void setup(FloorChooserViewModel vm, LifecycleOwner lifecycleOwner, FloorChooserAdapter.EntrySelectListener entrySelectListener) {
        viewModel = vm;
        // Each setup call replaces the adapter, so any entries held by a previous one are dropped.
        adapter = new FloorChooserAdapter(entrySelectListener);
        recyclerView.setAdapter(adapter);

        // With a null view model no observer is registered, so nothing here fills the new adapter.
        if (viewModel != null) {
            // The same observer classes are built by FloorChooserView with 0 in place of 1.
            viewModel.selectedFloor.observe(lifecycleOwner, new FloorSelectionObserver(1, this));
            viewModel.floors.observe(lifecycleOwner, new FloorListObserver(1, this));
        }
    }
}
