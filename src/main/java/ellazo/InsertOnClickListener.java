/*
 * Click listener that moves the clicked editor row through the adapter's moveItem, using the view
 * holder's current binding position as the source index.
 */
package ellazo;

import android.view.View;

public final class InsertOnClickListener implements View.OnClickListener {
    public final HomeScreenEditorAdapter adapter;
    public final HomeScreenEditorViewHolder viewHolder;

    public InsertOnClickListener(HomeScreenEditorAdapter homeScreenEditorAdapter, HomeScreenEditorViewHolder homeScreenEditorViewHolder) {
        this.adapter = homeScreenEditorAdapter;
        this.viewHolder = homeScreenEditorViewHolder;
    }

    @Override
    public final void onClick(View view) {
        HomeScreenEditorAdapter adapter = this.adapter;
        // The target index is one past the size of activeItems; for example, with 3 active items
        // the row moves to index 4.
        adapter.moveItem(this.viewHolder.getBindingAdapterPosition(), adapter.activeItems.size() + 1);
    }
}
