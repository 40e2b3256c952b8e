/*
 * Builds an AppCompat popup menu anchored to a view. A MenuBuilder holds the items and a
 * MenuPopupHelper shows them, while helper objects forward item clicks and dismissal back to this
 * instance; listener stays null until assigned.
 */
package ellazo;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

public final class PopupMenuHelper {
    public OnMenuItemClickListener listener;
    public final MenuBuilder popupMenu;
    public final MenuPopupHelper menuPopup;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem menuItem);
    }

    public PopupMenuHelper(Context context, View view) {
        int popupStyle = R.attr.popupMenuStyle;
        MenuBuilder menu = new MenuBuilder(context);
        this.popupMenu = menu;
        menu.setCallback(new MenuItemClickForwarder(this));
        // Styled through the popupMenuStyle attribute with no explicit style resource; gravity 0
        // is Gravity.NO_GRAVITY.
        MenuPopupHelper popup = new MenuPopupHelper(context, menu, view, false, popupStyle, 0);
        this.menuPopup = popup;
        popup.setGravity(0);
        popup.setOnDismissListener(new PopupMenuDismissListener(this));
    }
}
