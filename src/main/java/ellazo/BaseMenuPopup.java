/*
 * Shared base for popups that show a MenuBuilder as a list. Subclasses supply the anchor, gravity,
 * offsets, title flag and menu through the abstract setters. This class fixes the presenter hooks
 * to fixed results or no-ops and handles item clicks. Its static helpers let a subclass size the
 * list to its widest item and check whether any visible item has an icon. A click is traced from
 * the list adapter back to the menu that owns it, and that menu performs the item's action with
 * this popup as the presenter.
 */
package ellazo;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.ShowableListMenu;

public abstract class BaseMenuPopup implements ShowableListMenu, MenuPresenter, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    public abstract void setAnchorView(View anchor);

    public abstract void setForceShowIcon(boolean visible);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int x);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setVerticalOffset(int y);

    /**
     * Always returns false, as collapseItemActionView does.
     */
    @Override
    public final boolean expandItemActionView(MenuBuilder menu, MenuItemImpl handler) {
        return false;
    }

    /**
     * Left empty: this class keeps no per-menu state that would need setting up here.
     */
    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
    }

    @Override
    public final boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl handler) {
        return false;
    }

    public abstract void setMenu(MenuBuilder menu);

    /**
     * Measures each item view with no size limit and returns the widest width, capped at maxWidth.
     * An empty adapter returns 0. For example, widths 120, 300 and 180 with maxWidth 250 stop at
     * the second item and return 250.
     */
    public static int measureContentWidth(MenuAdapter adapter, Context context, int maxWidth) {
        int count = adapter.getCount();
        int maxWidthLocal = 0;
        FrameLayout layout = null;
        View container = null;
        int prevType = 0;
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            // A recycled view can only be reused for items of the same view type. When the type
            // changes, the view is dropped so that getView builds a fresh one.
            if (type != prevType) {
                container = null;
                prevType = type;
            }

            // The FrameLayout is used only as the parent argument to getView. It is created
            // lazily, so an empty adapter creates none.
            if (layout == null) {
                layout = new FrameLayout(context);
            }

            container = adapter.getView(i, container, layout);
            container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int itemWidth = container.getMeasuredWidth();
            // Once an item reaches the cap, no wider result is possible, so the remaining items
            // are skipped.
            if (itemWidth >= maxWidth) {
                return maxWidth;
            }
            if (itemWidth > maxWidthLocal) {
                maxWidthLocal = itemWidth;
            }
        }

        return maxWidthLocal;
    }

    /**
     * Every popup of this kind reports the fixed id 0.
     */
    @Override
    public final int getId() {
        return 0;
    }

    /**
     * Returns true as soon as one item is both visible and has an icon. Hidden items with icons,
     * or an empty menu, give false.
     */
    public static boolean hasVisibleIcons(MenuBuilder menu) {
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuAdapter adap;
        ListAdapter adapt2 = (ListAdapter) parent.getAdapter();
        // A list with header views wraps the menu adapter, so it is unwrapped to reach its menu.
        if (adapt2 instanceof HeaderViewListAdapter) {
            adap = (MenuAdapter) ((HeaderViewListAdapter) adapt2).getWrappedAdapter();
        } else {
            adap = (MenuAdapter) adapt2;
        }

        // Only the library's cascading popup (no BaseMenuPopup) keeps menus open on a submenu (4);
        // this popup closes them (0).
        int focus = 0;

        // The item is read from the outer adapter. That adapter's getItem already counts header
        // rows in position, so the item matches the row that was clicked.
        MenuItem item = (MenuItem) adapt2.getItem(position);
        // The menu behind the unwrapped adapter performs the action, with this popup as the
        // presenter and the flag chosen above.
        adap.getAdapterMenu().performItemAction(item, this, focus);
    }
}
