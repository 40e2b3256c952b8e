/*
 * Menu builder callback that hands each selected item to the owner's listener, which is read again
 * on every selection. With no listener the item counts as not handled and false is returned. Menu
 * mode changes are ignored.
 */
package ellazo;

import android.view.MenuItem;

public final class MenuItemClickForwarder implements androidx.appcompat.view.menu.MenuBuilder.Callback {

    public final PopupMenuHelper owner;

    @Override
    public final void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder menu) {
    }

    public MenuItemClickForwarder(PopupMenuHelper owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem item) {
        PopupMenuHelper.OnMenuItemClickListener listener = owner.listener;
        return listener != null && listener.onMenuItemClick(item);
    }

}
