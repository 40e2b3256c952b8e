package ellazo;

import androidx.recyclerview.widget.DiffUtil;

import de.talnolor.app.menu.entries.NavigationMenuEntry;

import java.util.List;

/**
 * The difference between two lists of drawer entries: an entry is the same item when its tag is
 * the same, and unchanged only when it is the same instance (entries are immutable; a changed
 * entry is a new instance with the same tag).
 */
public final class ListDiffCallback extends DiffUtil.Callback {
    public final List<NavigationMenuEntry> oldItems;
    public final List<NavigationMenuEntry> newItems;

    public ListDiffCallback(List<NavigationMenuEntry> oldItems, List<NavigationMenuEntry> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).getTag().equals(newItems.get(newItemPosition).getTag());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition) == newItems.get(newItemPosition);
    }
}
