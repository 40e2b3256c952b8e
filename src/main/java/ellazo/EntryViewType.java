package ellazo;

import de.talnolor.android.R;

/**
 * Row layouts of the side drawer, one per kind of entry; the drawer adapter uses the ordinal
 * as view type.
 */
public enum EntryViewType {
    LAYOUT_ID_ITEM(R.layout.haf_nav_draweritem),
    LAYOUT_ID_DIVIDER(R.layout.haf_nav_draweritem_divider),
    LAYOUT_ID_EXPANDABLE(R.layout.haf_nav_draweritem_expandable),
    LAYOUT_ID_HEADLINE(R.layout.haf_nav_draweritem_title);

    public final int layoutId;

    EntryViewType(int layoutId) {
        this.layoutId = layoutId;
    }
}
