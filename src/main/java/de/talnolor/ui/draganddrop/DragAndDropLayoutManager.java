/*
 * A two-column vertical grid layout manager that, after each layout pass, hides every child whose
 * decorated bounds reach below the manager's height. Vertical scrolling is allowed only while
 * scrollEnabled is true, and it starts false.
 */
package de.talnolor.ui.draganddrop;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DragAndDropLayoutManager extends GridLayoutManager {

    public boolean scrollEnabled;
    public final RecyclerView recyclerView;

    public DragAndDropLayoutManager(RecyclerView recyclerView) {
        // Two columns, with vertical orientation.
        super(recyclerView.getContext(), 2, RecyclerView.VERTICAL, false);
        scrollEnabled = false;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        // hide children whose bounds reach beyond the bottom of the layout
        for (int i = 0; i < getChildCount(); ++i) {
            final View child = getChildAt(i);
            final Rect outRect = new Rect();
            recyclerView.getLayoutManager().getDecoratedBoundsWithMargins(child, outRect);
            // Bounds include decorations and margins. With a height of 600, a child ending at 620
            // is set to GONE and one ending at 600 stays VISIBLE.
            if (outRect.bottom > recyclerView.getLayoutManager().getHeight()) {
                (child).setVisibility(View.GONE);
            } else {
                (child).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final boolean canScrollVertically() {
        // Returning false blocks vertical scrolling completely until scrollEnabled is set.
        if (scrollEnabled) {
            return super.canScrollVertically();
        } else {
            return false;
        }
    }
}
