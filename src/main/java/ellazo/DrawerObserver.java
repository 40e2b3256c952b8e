/*
 * Relays each drawer entry list the LiveData emits to the listeners that a DrawerEntryHolder holds
 * through weak references. Listeners that have been garbage collected are dropped from the holder
 * during the same pass.
 */
package ellazo;

import androidx.lifecycle.Observer;

import de.talnolor.app.menu.adapter.DrawerEntryHolder;
import de.talnolor.app.menu.entries.NavigationMenuEntry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands each new list of drawer entries to the holder's observers; observers that are gone are
 * dropped.
 */
public final class DrawerObserver implements Observer<List<NavigationMenuEntry>> {
    public final int kind;
    public final DrawerEntryHolder holder;

    public DrawerObserver(int kind, DrawerEntryHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onChanged(List<NavigationMenuEntry> entries) {
        // A null emission reaches the listeners as an empty list. All live listeners share this
        // one copy, not the emitted list itself.
        List<NavigationMenuEntry> copy = entries != null ? new ArrayList<>(entries) : new ArrayList<>();
        for (WeakReference<DrawerEntryHolder.EntryListObserver> ref : holder.observers) {
            DrawerEntryHolder.EntryListObserver observer = ref.get();
            if (observer == null) {
                // A cleared reference means its listener was collected, so its entry leaves the
                // holder's list.
                holder.observers.remove(ref);
            } else {
                observer.onEntryListChanged(copy);
            }
        }
    }
}
