package ellazo;

import android.content.Context;

/**
 * What the items of a connection act through: the navigation of the activity that shows them
 * (none outside such an activity).
 */
public final class ItemActionFactory {
    public final Navigator navigator;

    public ItemActionFactory(Context context) {
        this.navigator = context instanceof FragmentStackHost ? ((FragmentStackHost) context).getStackController() : null;
    }
}
