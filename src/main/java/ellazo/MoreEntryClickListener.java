/*
 * On a click, reaches the chooser's view through the listener, builds the sheet content from that
 * view's view model, lifecycle owner and entry listener, and shows it in a new dialog stored on
 * the view.
 */
package ellazo;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.talnolor.maps.floorchooser.FloorChooserBottomSheetContent;
import de.talnolor.maps.floorchooser.FloorChooserLimitedAdapter;
import de.talnolor.maps.floorchooser.FloorChooserView;

/**
 * The short floor list's "more" entry (kind 0, its only kind): opens the bottom sheet with all
 * floors of the chooser's view model.
 */
public final class MoreEntryClickListener implements View.OnClickListener {
    public final int kind;
    public final FloorChooserLimitedAdapter.MoreListener listener;

    public MoreEntryClickListener(int kind, FloorChooserLimitedAdapter.MoreListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener must be a FloorChooserViewMoreListener; any other MoreListener makes this
        // cast throw ClassCastException.
        FloorChooserView view = ((FloorChooserViewMoreListener) listener).floorChooserView;
        FloorChooserBottomSheetContent content = new FloorChooserBottomSheetContent(view.getContext());
        content.setup(view.viewModel, view.lifecycleOwner, (FloorChooserViewEntryListener) view.adapter.listener);
        BottomSheetDialog dialog = new BottomSheetDialog(view.getContext());
        dialog.setContentView(content);
        // Kept on the view as its bottomSheet, replacing any earlier dialog held there.
        view.bottomSheet = dialog;
        dialog.show();
    }
}
