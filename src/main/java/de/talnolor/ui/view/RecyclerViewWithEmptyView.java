/*
 * A RecyclerView that toggles its own visibility against a separate empty view according to
 * whether its adapter has items. An observer registered on the current adapter recomputes isEmpty
 * on change, insert and remove notifications and then applies the state through updateEmptyState.
 * The observer does nothing while no empty view is set, and setEmptyView triggers no update, so
 * the empty view should be set before the adapter.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewWithEmptyView extends RecyclerView {

    public final AdapterObserver adapterObserver = new AdapterObserver();
    public View emptyView;
    public boolean hideWhenEmpty = true;
    public boolean emptyViewEnabled = true;
    /**
     * Stays false until the observer first runs with both an adapter and an empty view.
     */
    public boolean isEmpty;

    public RecyclerViewWithEmptyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Reads emptyView without a null check, so the empty view must be set before
     * setEmptyViewEnabled changes the setting.
     */
    public final void updateEmptyState() {
        if (emptyViewEnabled && isEmpty) {
            emptyView.setVisibility(VISIBLE);
            // With hideWhenEmpty false, the list stays visible next to the empty view.
            if (hideWhenEmpty) {
                setVisibility(GONE);
            }
        } else {
            emptyView.setVisibility(GONE);
            setVisibility(VISIBLE);
        }
    }

    /**
     * Runs the observer's check once right away so the empty state matches the new adapter. The
     * observer is unregistered from a previous adapter.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
        adapterObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setEmptyViewEnabled(boolean enabled) {
        // Re-applies the state only when the setting actually changes.
        if (emptyViewEnabled != enabled) {
            emptyViewEnabled = enabled;
            updateEmptyState();
        }
    }

    public void setHideRecyclerViewWhenEmpty(boolean hideWhenEmpty) {
        // Takes effect only at the next updateEmptyState call.
        this.hideWhenEmpty = hideWhenEmpty;
    }

    /**
     * Range changes and moves keep the item count, so only these three callbacks recompute
     * emptiness.
     */
    private class AdapterObserver extends AdapterDataObserver {
        @Override
        public final void onChanged() {
            Adapter recyclerViewAdapter = getAdapter();
            if (recyclerViewAdapter != null && emptyView != null) {
                // For example, removing the last item makes getItemCount() 0, which shows the
                // empty view and hides the list if hideWhenEmpty is set.
                isEmpty = recyclerViewAdapter.getItemCount() == 0;
                updateEmptyState();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    }

}
