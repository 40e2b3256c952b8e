/*
 * Click handler for one drawer row that forwards the tapped entry and the view's Context to the
 * adapter's OnEntryClickListener.
 */
package de.talnolor.app.menu.adapter;

import android.content.Context;
import android.view.View;

import de.talnolor.app.menu.entries.ClickableMenuEntry;

import java.lang.ref.WeakReference;

public final class EntryClickListener implements View.OnClickListener {
    public final WeakReference<TalnolorDrawerAdapter> adapterRef;
    public final ClickableMenuEntry entry;

    public EntryClickListener(WeakReference<TalnolorDrawerAdapter> adapterRef, ClickableMenuEntry entry) {
        this.adapterRef = adapterRef;
        this.entry = entry;
    }

    @Override
    public final void onClick(View v) {
        TalnolorDrawerAdapter adapter = adapterRef.get();
        // The adapter is only weakly referenced, so once it has been collected the click is
        // silently ignored.
        if (adapter != null) {
            Context context = v.getContext();
            adapter.entryClickListener.onEntryClicked(context, entry);
        }
    }
}
