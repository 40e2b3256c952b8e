/*
 * Supplies ViewPager pages by asking each item to build its own view in instantiateItem and
 * removing that view in destroyItem. The view itself is the page key, which isViewFromObject
 * compares by identity. The item list is held by reference, and getCount reads its current size.
 */
package ellazo;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter that shows one view for each {@link PagerItem} of a {@link List}.
 */
public final class ItemPagerAdapter extends PagerAdapter {

    public final List<? extends PagerItem> mItems;

    public ItemPagerAdapter(List<? extends PagerItem> items) {
        mItems = items;
    }

    @Override
    public final int getCount() {
        return mItems.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = mItems.get(position).createView(container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return object == view;
    }
}
