package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import de.talnolor.app.menu.entries.NavigationMenuEntry;

/**
 * A navigation menu of the main activity (bottom bar or side drawer): its view, its entries and
 * the selected entry.
 */
public interface NavigationMenuProvider extends Parcelable {

    View getNavigationMenu(Activity context, MenuActionDelegate menuActionDelegate);

    /** Queues an entry to add; it shows after {@link #applyPendingChanges()}. */
    void addEntry(NavigationMenuEntry entry);

    /** Queues an entry to remove; it goes after {@link #applyPendingChanges()}. */
    void removeEntry(NavigationMenuEntry entry);

    void applyPendingChanges();

    /** Tells every menu that the entry with this tag is selected now. */
    void onItemSelected(Context context, String tag);

    int getDrawerWidth(Context context);

    int getDrawerWidth(Activity context);
}
