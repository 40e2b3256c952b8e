package ellazo;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;

/**
 * Drag callback for editing home screen cards. It raises a card while it is active and forwards
 * moves.
 */
public final class CardElevationCallback extends androidx.recyclerview.widget.s.g {

    public final int defaultElevation;
    public final int dragElevation;
    public HomeScreenEditorAdapter moveListener;

    public CardElevationCallback(Context context) {
        // Both elevations are read once, in pixels, at construction.
        this.defaultElevation = context.getResources().getDimensionPixelOffset(R.dimen.haf_material_elevation_cards);
        this.dragElevation = context.getResources().getDimensionPixelOffset(R.dimen.haf_material_elevation_high);
    }

    @Override
    public final boolean a(RecyclerView.c0 viewHolder) {
        // Returns false only for the item at binding position 0.
        return viewHolder.getBindingAdapterPosition() != 0;
    }

    @Override
    public final void g(RecyclerView.c0 viewHolder, boolean isCurrentlyActive) {
        View viewItem = viewHolder.itemView;
        View moduleItem = ((HomeScreenEditorViewHolder) viewHolder).moduleItem;
        // The elevation change is applied to moduleItem, not to the holder's itemView.
        if (isCurrentlyActive) {
            float elevation = dragElevation;
            ViewCompatHelper.Impl.setElevation(moduleItem, elevation);
        } else {
            float elevation = defaultElevation;
            ViewCompatHelper.Impl.setElevation(moduleItem, elevation);
        }
    }

    @Override
    public final boolean h(RecyclerView recyclerView, RecyclerView.c0 source, RecyclerView.c0 target) {
        // With no moveListener set, nothing moves and false is returned.
        if (moveListener != null) {
            int fromPosition = source.getBindingAdapterPosition();
            int toPosition = target.getBindingAdapterPosition();
            moveListener.moveItem(fromPosition, toPosition);
            return true;
        }
        return false;
    }

    /**
     * Intentionally does nothing.
     */
    @Override
    public final void j(RecyclerView.c0 viewHolder) {
    }
}
