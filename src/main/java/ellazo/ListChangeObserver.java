/*
 * LiveData observer that stores each new list on its owner as currentItems. It then replaces the
 * contents of the adapter's items with that list, keeping the same ArrayList instance.
 */
package ellazo;

import androidx.lifecycle.Observer;
import java.util.ArrayList;
import java.util.List;

public final class ListChangeObserver implements Observer {
    public final ListOwner owner;

    public ListChangeObserver(ListOwner detailsFragment) {
        this.owner = detailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        ListOwner detailsFragment = this.owner;
        detailsFragment.currentItems = list;
        ArrayList arrayList = detailsFragment.adapter.items;
        arrayList.clear();
        // A null list would throw here, after the items list has already been cleared.
        arrayList.addAll(list);
    }
}
