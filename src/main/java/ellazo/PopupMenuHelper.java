package ellazo;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.R;

public final class PopupMenuHelper {
    public OnMenuItemClickListener listener;
    public final androidx.appcompat.view.menu.f popupMenu;
    public final androidx.appcompat.view.menu.i menuPopup;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem menuItem);
    }

    /**
     * Builds the menu and the popup that shows it, anchored to the given view in the
     * popupMenuStyle theme attribute.
     */
    public PopupMenuHelper(Context context, View view) {
        int popupStyle = R.attr.popupMenuStyle;
        androidx.appcompat.view.menu.f menu = new androidx.appcompat.view.menu.f(context);
        this.popupMenu = menu;
        // Item selections are routed through this helper to the listener field, which can stay
        // null.
        menu.u(new PopupMenuItemCallback(this));
        androidx.appcompat.view.menu.i popup = new androidx.appcompat.view.menu.i(popupStyle, 0, context, view, menu, false);
        this.menuPopup = popup;
        popup.g = 0;
        popup.k = new PopupMenuDismissListener(this);
    }
}
