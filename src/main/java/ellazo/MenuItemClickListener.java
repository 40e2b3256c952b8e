/*
 * Click listener for a toolbar that sends one fixed menu item, built from the toolbar's context
 * and title, to the window callback. Clicks are ignored until a callback is set and the menu has
 * been prepared.
 */
package ellazo;

import androidx.appcompat.view.menu.MenuItemImpl;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

public final class MenuItemClickListener implements View.OnClickListener {
    public final ToolbarWidgetWrapper owner;
    public final MenuItemImpl menuItem;

    public MenuItemClickListener(ToolbarWidgetWrapper toolbarWidgetWrapper) {
        owner = toolbarWidgetWrapper;
        menuItem = new MenuItemImpl(toolbarWidgetWrapper.mToolbar.getContext(), toolbarWidgetWrapper.mTitle);
    }

    @Override
    public final void onClick(View view) {
        ToolbarWidgetWrapper owner = this.owner;
        Window.Callback callback = owner.mWindowCallback;
        if (callback != null && owner.mMenuPrepared) {
            callback.onMenuItemSelected(0, menuItem);
        }
    }
}
