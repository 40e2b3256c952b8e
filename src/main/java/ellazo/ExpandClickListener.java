package ellazo;

import android.view.View;

import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter;
import de.talnolor.app.menu.entries.ExpandableEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Expands or collapses a drawer entry: the entry is replaced by its toggled copy in the drawer's
 * entries. A click after the adapter is gone is ignored.
 */
public final class ExpandClickListener implements View.OnClickListener {
    public final WeakReference<TalnolorDrawerAdapter> adapterRef;
    public final ExpandableEntry entry;

    public ExpandClickListener(WeakReference<TalnolorDrawerAdapter> adapterRef, ExpandableEntry entry) {
        this.adapterRef = adapterRef;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        TalnolorDrawerAdapter adapter = adapterRef.get();
        if (adapter == null) {
            return;
        }
        List<NavigationMenuEntry> entries = adapter.getEntries();
        int index = entries.indexOf(entry);
        if (index >= 0) {
            entries.set(index, entry.toggleExpand());
            adapter.setEntries(entries);
        }
    }
}
