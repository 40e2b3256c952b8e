/*
 * Item decorations that add spacing around RecyclerView children. The list variant pads the sides
 * and bottom of every item and the top of only the first. The grid variant splits the horizontal
 * gap across columns and leaves the last row without a bottom gap unless includeEdges is set.
 */
package de.talnolor.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewDecorations {

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        public final int horizontalSpacing;
        public final int verticalSpacing;

        public SpacesItemDecoration(int horizontalSpacing, int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;
            outRect.bottom = verticalSpacing;

            // Only the item at layout position 0 gets top spacing, so the gap between two items
            // comes from one bottom offset and is not doubled. A view without a holder gets top 0.
            RecyclerView.ViewHolder holder = parent.findContainingViewHolder(view);
            int position = (holder != null) ? holder.getLayoutPosition() : -1;
            if (position == 0) {
                outRect.top = verticalSpacing;
            } else {
                outRect.top = 0;
            }
        }
    }

    public static class GridSpacesItemDecoration extends SpacesItemDecoration {

        public final int spanCount;
        public final boolean includeEdges;
        public final boolean reverseLayout;

        public GridSpacesItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean reverseLayout) {
            this(spanCount, horizontalSpacing, verticalSpacing, false, reverseLayout);
        }

        public GridSpacesItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdges, boolean reverseLayout) {
            super(horizontalSpacing, verticalSpacing);
            this.spanCount = spanCount;
            this.includeEdges = includeEdges;
            this.reverseLayout = reverseLayout;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.ViewHolder holder = parent.findContainingViewHolder(view);
            int position = (holder != null) ? holder.getAbsoluteAdapterPosition() : -1;

            // Example with spanCount 3 and spacing 30: column 0 gets left 0 and right 20, column 1
            // gets 10 and 10, and column 2 gets 20 and 0. Each gap between neighbours adds up to
            // 30, and the outer edges stay at 0.
            int column = position % spanCount;

            int left = column * horizontalSpacing / spanCount;
            int right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;

            // A reversed layout mirrors the offsets so the zero edges stay on the outside.
            outRect.left = reverseLayout ? right : left;
            outRect.right = reverseLayout ? left : right;

            // An item in the last row has no item spanCount positions after it. It keeps the
            // bottom value passed in unless includeEdges is set. The top is never set by this
            // override.
            if (includeEdges || position + spanCount < parent.getAdapter().getItemCount()) {
                outRect.bottom = verticalSpacing;
            }
        }
    }
}
