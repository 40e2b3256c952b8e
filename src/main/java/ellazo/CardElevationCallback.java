/*
 * Drag-to-reorder support for a RecyclerView of cards. Rows whose view type is below 2 can be
 * dragged up or down, and swiping is disabled. While the finger holds a card, its module view is
 * raised to a higher elevation. Each move is passed to the editor adapter in moveListener as a
 * pair of adapter positions.
 */
package ellazo;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;

public final class CardElevationCallback extends ItemTouchHelper.Callback {

    public final int defaultElevation;
    public final int dragElevation;
    public HomeScreenEditorAdapter moveListener;

    /**
     * Both elevations are read once, as pixel offsets, from dimension resources.
     */
    public CardElevationCallback(Context context) {
        this.defaultElevation = context.getResources().getDimensionPixelOffset(R.dimen.haf_material_elevation_cards);
        this.dragElevation = context.getResources().getDimensionPixelOffset(R.dimen.haf_material_elevation_high);
    }

    /** Only module rows are dragged; the two section headers stay where they are. */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(viewHolder.getItemViewType() < 2 ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public final boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder viewHolder) {
        // Nothing can be dropped over the row at adapter position 0, so that row keeps its place.
        return viewHolder.getBindingAdapterPosition() != 0;
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View viewItem = viewHolder.itemView;
        // The row follows the finger (ItemTouchHelper's default drawing, less its elevation).
        viewItem.setTranslationX(dX);
        viewItem.setTranslationY(dY);
        View moduleItem = ((HomeScreenEditorViewHolder) viewHolder).moduleItem;
        // Once the finger lifts, the card goes back to the card elevation while it settles.
        if (isCurrentlyActive) {
            float elevation = dragElevation;
            ViewCompat.setElevation(moduleItem, elevation);
        } else {
            float elevation = defaultElevation;
            ViewCompat.setElevation(moduleItem, elevation);
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Without a listener the move is refused, so ItemTouchHelper keeps the row where it was.
        if (moveListener != null) {
            int fromPosition = source.getBindingAdapterPosition();
            int toPosition = target.getBindingAdapterPosition();
            moveListener.moveItem(fromPosition, toPosition);
            return true;
        }
        return false;
    }

    /**
     * Never called, because getMovementFlags gives no swipe directions.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
