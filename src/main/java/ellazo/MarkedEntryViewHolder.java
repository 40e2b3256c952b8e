package ellazo;

import android.view.ViewGroup;

import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter;

/**
 * A row that is a child of an expanded drawer entry: it is indented by the width of a parent's
 * icon column.
 */
public final class MarkedEntryViewHolder extends DrawerItemViewHolder {
    public MarkedEntryViewHolder(TalnolorDrawerAdapter adapter, ViewGroup parent, int layoutId) {
        super(adapter, parent, layoutId);
        int indent = iconView != null ? iconView.getLayoutParams().width : 0;
        itemView.setPaddingRelative(itemView.getPaddingStart() + Math.max(indent, 0), itemView.getPaddingTop(),
                itemView.getPaddingEnd(), itemView.getPaddingBottom());
    }
}
