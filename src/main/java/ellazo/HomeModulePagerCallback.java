/*
 * Listens for ViewPager2 page selection and calls onPageChanged on the stored pager view each
 * time; the new position is not passed on.
 */
package ellazo;

import androidx.viewpager2.widget.ViewPager2;

import de.talnolor.home.view.HomeModulePagerView;

public final class HomeModulePagerCallback extends ViewPager2.OnPageChangeCallback {
    public final HomeModulePagerView pagerView;

    public HomeModulePagerCallback(HomeModulePagerView homeScreenPager) {
        pagerView = homeScreenPager;
    }

    @Override
    public final void onPageSelected(int position) {
        pagerView.onPageChanged();
    }
}
