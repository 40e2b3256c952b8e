package ellazo;

import android.view.View;

import de.talnolor.ui.view.CustomListView;

/**
 * The items of a {@link CustomListView}, and the view it shows while there are none. The list
 * rebuilds its items when the adapter reports a change.
 */
public abstract class BaseListAdapter {
    public CustomListView.DataChangeListener dataChangeListener;

    public abstract int getCount();

    /**
     * @return the view shown while the adapter has no items, or null for none
     */
    public abstract View getHeaderView(CustomListView listView);

    public abstract View getView(CustomListView listView, int position);

    public void notifyDataSetChanged() {
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    /** An action button a list item offers (a location cell's primary, secondary or tertiary one). */
    public interface Action {
    }
}
