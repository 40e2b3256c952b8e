/*
 * Supplies the collection-item accessibility info for a row of a sectioned list, deriving its row
 * index from the adapter's view types.
 */
package ellazo;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ItemAccessibilityDelegate extends ViewAccessibilityDelegate {
    public final int headerCount;
    public final boolean last;
    public final SectionedListView.Item owner;

    public ItemAccessibilityDelegate(SectionedListView.Item owner, int headerCount, boolean last) {
        this.owner = owner;
        this.headerCount = headerCount;
        this.last = last;
    }

    @Override // ellazo.ViewAccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeWrapper info) {
        AccessibilityNodeInfo accessibilityNodeInfo = info.nodeInfo;
        // The platform delegate fills the default node info first, so the collection info set
        // below is layered on top of it.
        originalDelegate.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
        int headerCount2 = this.headerCount;
        // Starts from the value passed as headerCount and subtracts one for each earlier adapter
        // position whose view type is 2. For example, headerCount 3 with types 2, 1, 2 gives 1,
        // and then 0 if the container has no children.
        int position = headerCount2;
        for (int i = 0; i < headerCount2; i++) {
            if (this.owner.outer.adapter.getItemViewType(i) == 2) {
                position--;
            }
        }
        SectionedListView listView = this.owner.outer;
        if (listView.container.getChildCount() == 0) {
            position--;
        }
        info.setCollectionItemInfo(AccessibilityNodeWrapper.CollectionItemInfo.obtain(position, 1, 1, 1, this.last, host.isSelected()));
    }
}
