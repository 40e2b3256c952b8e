/*
 * Observer that replaces the adapter's inactiveItems with each emitted list. It clears first, so
 * no stale items remain, and keeps the same list object.
 */
package ellazo;

import androidx.lifecycle.Observer;
import java.util.List;

public final class ListObserver implements Observer {
    public final HomeScreenEditorAdapter target;

    public ListObserver(HomeScreenEditorAdapter homeScreenEditorAdapter) {
        this.target = homeScreenEditorAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        this.target.inactiveItems.clear();
        this.target.inactiveItems.addAll(list);
    }
}
