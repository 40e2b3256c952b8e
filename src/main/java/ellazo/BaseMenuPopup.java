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

public abstract class BaseMenuPopup implements ShowableMenu, androidx.appcompat.view.menu.j, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    public abstract void setAnchorView(View anchor);

    public abstract void setForceShowIcon(boolean visible);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int x);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setVerticalOffset(int y);

    /**
     * Always returns false, as m does.
     */
    @Override
    public final boolean f(androidx.appcompat.view.menu.h handler) {
        return false;
    }

    @Override
    public final void g(Context context, androidx.appcompat.view.menu.f menu) {
    }

    @Override
    public final boolean m(androidx.appcompat.view.menu.h handler) {
        return false;
    }

    public abstract void setMenu(androidx.appcompat.view.menu.f menu);

    /**
     * Returns the widest natural item width, capped at maxWidth, or 0 for an empty adapter. It
     * stops as soon as one item reaches the cap.
     */
    public static int measureContentWidth(androidx.appcompat.view.menu.e adapter, Context context, int maxWidth) {
        int count = adapter.getCount();
        int maxWidthLocal = 0;
        FrameLayout layout = null;
        View container = null;
        int prevType = 0;
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            // A view is reused only between items of the same view type. A type change forces
            // getView to create a new one.
            if (type != prevType) {
                container = null;
                prevType = type;
            }

            // One parent is shared by all getView calls. It is created lazily, so never for an
            // empty adapter.
            if (layout == null) {
                layout = new FrameLayout(context);
            }

            container = adapter.getView(i, container, layout);
            // UNSPECIFIED specs give each item its natural width, unaffected by the parent.
            container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int itemWidth = container.getMeasuredWidth();
            if (itemWidth >= maxWidth) {
                return maxWidth;
            }
            if (itemWidth > maxWidthLocal) {
                maxWidthLocal = itemWidth;
            }
        }

        return maxWidthLocal;
    }

    @Override
    public final int getId() {
        return 0;
    }

    /**
     * Only items that are visible and have an icon count. A hidden item with an icon does not.
     */
    public static boolean hasVisibleIcons(androidx.appcompat.view.menu.f menu) {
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
        androidx.appcompat.view.menu.e adap;
        ListAdapter adapt2 = (ListAdapter) parent.getAdapter();
        // A list with header views wraps the menu adapter, so it is unwrapped to reach b.
        if (adapt2 instanceof HeaderViewListAdapter) {
            adap = (androidx.appcompat.view.menu.e) ((HeaderViewListAdapter) adapt2).getWrappedAdapter();
        } else {
            adap = (androidx.appcompat.view.menu.e) adapt2;
        }

        // Instances of b pass 4 and all others pass 0.
        int focus = !(this instanceof androidx.appcompat.view.menu.b) ? 0 : 4;

        // The item comes from the outer adapter, whose positions include any header rows.
        MenuItem item = (MenuItem) adapt2.getItem(position);
        adap.b.q(item, this, focus);
    }
}
