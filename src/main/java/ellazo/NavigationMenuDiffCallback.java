package ellazo;

import de.talnolor.app.menu.entries.NavigationMenuEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Each position indexes oldItems or newItems directly, with no bounds checks beyond List.get.
 */
public final class NavigationMenuDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
    public final List<NavigationMenuEntry> oldItems;
    public final List<NavigationMenuEntry> newItems;

    /**
     * Both lists are kept by reference, so changing them during a diff changes its result.
     */
    public NavigationMenuDiffCallback(ArrayList oldList, ArrayList newList) {
        this.oldItems = oldList;
        this.newItems = newList;
    }

    // Same entry instance at both positions
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // This is a reference compare, so an equal but separate entry does not match here; it can
        // still match in areContentsTheSame.
        return this.oldItems.get(oldItemPosition) == this.newItems.get(newItemPosition);
    }

    // Equal entries at both positions
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldItems.get(oldItemPosition).equals(this.newItems.get(newItemPosition));
    }

    // Size of the new list
    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    // Size of the old list
    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }
}
