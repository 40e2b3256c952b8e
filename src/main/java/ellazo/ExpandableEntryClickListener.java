/*
 * Toggles one expandable drawer entry on click by replacing it in the adapter's list with the
 * result of toggleExpand and handing the list back to the adapter. The adapter is held weakly, so
 * a click after it has been collected does nothing. An entry that is no longer in the list is also
 * ignored.
 */
package ellazo;

import android.view.View;

import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter;
import de.talnolor.app.menu.entries.ExpandableEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ExpandableEntryClickListener implements View.OnClickListener {

    public final WeakReference<TalnolorDrawerAdapter> adapterRef;
    public final ExpandableEntry entry;


    public ExpandableEntryClickListener(WeakReference<TalnolorDrawerAdapter> adapterRef, ExpandableEntry entry) {
        this.adapterRef = adapterRef;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        TalnolorDrawerAdapter adapter = adapterRef.get();
        if (adapter != null) {
            List<NavigationMenuEntry> entries = adapter.getEntries();
            if (entries.contains(entry)) {
                entries.set(entries.indexOf(entry), entry.toggleExpand());
                adapter.setEntries(entries);
            }
        }
    }
}
