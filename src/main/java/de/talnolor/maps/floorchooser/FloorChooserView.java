/*
 * Hosts a FloorChooserLimitedAdapter in a reversed list whose row height comes from a dimension
 * resource; taps on floor rows and the more row reach this view through listener objects built
 * with it. Each height change posts a FloorChooserResizeTask with the new height. setup stores the
 * view model and lifecycle owner and, when both exist, observes the selected floor and the floor
 * list.
 */
package de.talnolor.maps.floorchooser;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.map.R;
import de.talnolor.data.DataView;

import ellazo.FloorListObserver;
import ellazo.FloorChooserResizeTask;
import ellazo.FloorSelectionObserver;
import ellazo.FloorChooserViewEntryListener;
import ellazo.FloorChooserViewModel;
import ellazo.FloorChooserViewMoreListener;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

/**
 * A view that shows at most {@code FLOOR_CHOOSER_MAX_ENTRY_COUNT} floor entries,
 * limited to the entries that fit into its height.
 */
public class FloorChooserView extends RecyclerView {

    public final ArrayList<DataView> entries = new ArrayList<>();

    /**
     * Told of every floor picked in the chooser, after the view model's selected floor is set.
     */
    public final ArrayList<OnFloorSelectedListener> listeners = new ArrayList<>();

    public LifecycleOwner lifecycleOwner;
    public FloorChooserViewModel viewModel;
    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    public FloorChooserLimitedAdapter adapter;

    public FloorChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every floor row is taken to be haf_minheight_normal tall; the adapter divides the
        // available height by this value.
        int buttonSize = context.getResources().getDimensionPixelSize(R.dimen.haf_minheight_normal);
        adapter = new FloorChooserLimitedAdapter(buttonSize, new FloorChooserViewEntryListener(this), new FloorChooserViewMoreListener(this));
        setAdapter(adapter);
        getContext();
        // The list is laid out bottom-up, the lowest floor at the bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // With reversed layout adapter position 0, the more row when present, is drawn at the
        // bottom.
        layoutManager.setReverseLayout(true);
        setLayoutManager(layoutManager);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a change of height reschedules, since the visible count depends on height alone.
        if (h != oldh) {
            // Posting runs the task after the current onSizeChanged call, on the view's message
            // queue, rather than inside it.
            post(new FloorChooserResizeTask(this, h));
        }
    }

    public void setup(FloorChooserViewModel vm, LifecycleOwner lifecycleOwner) {
        viewModel = vm;
        this.lifecycleOwner = lifecycleOwner;

        // Both a view model and an owner are required; otherwise the fields are stored but nothing
        // is observed.
        if (vm != null && lifecycleOwner != null) {
            vm.selectedFloor.observe(lifecycleOwner, new FloorSelectionObserver(0, this));
            viewModel.floors.observe(this.lifecycleOwner, new FloorListObserver(0, this));
        }
    }

    public interface OnFloorSelectedListener {

        /**
         * Receives the entry the user picked in the chooser.
         */
        void onFloorSelected(DataView entry);
    }
}
