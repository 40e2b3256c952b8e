/*
 * Pairs each kind of navigation drawer entry with a layout resource id, held in layoutRes.
 */
package ellazo;

import de.talnolor.android.R;

public enum DrawerItemType {

    LAYOUT_ID_HEADLINE(R.layout.haf_nav_draweritem_title),
    LAYOUT_ID_ITEM(R.layout.haf_nav_draweritem),
    LAYOUT_ID_DIVIDER(R.layout.haf_nav_draweritem_divider),
    LAYOUT_ID_EXPANDABLE(R.layout.haf_nav_draweritem_expandable);

    public final int layoutRes;

    DrawerItemType(int layoutRes) {
        this.layoutRes = layoutRes;
    }
}
