/*
 * Base for home modules that page their content with a ViewPager2 and a TabLayout page indicator.
 * Subclasses call initPager from their constructor to inflate the layout and find both views, then
 * call setPagerAdapter to install content. Each adapter change detaches the old tab mediator and
 * attaches a new one, so the indicator follows the current adapter. Swipes between pages count as
 * presses through onPageChanged.
 */
package de.talnolor.home.view;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ellazo.HomeModulePagerCallback;
import ellazo.TabConfigStrategy;

public abstract class HomeModulePagerView extends HomeModuleView {
    public static final int defaultValue = 0;
    public ViewPager2 pager;
    public TabLayout tabLayout;
    private TabLayoutMediator mediator;

    public HomeModulePagerView(Context context, int i) {
        super(context, null, 0);
    }

    public final void resetPage(boolean reset) {
        ViewPager2 viewPager2 = this.pager;
        // The page changes only when reset is true; a null pager is ignored.
        if (viewPager2 != null && reset) {
            viewPager2.setCurrentItem(0);
        }
    }

    public final void setPagerAdapter(RecyclerView.Adapter adapter) {
        ViewPager2 viewPager2 = this.pager;
        if (viewPager2 != null) {
            // A mediator stays tied to the adapter it was attached with, so it is detached before
            // the adapter is swapped.
            if (this.mediator != null) {
                this.mediator.detach();
            }
            viewPager2.setAdapter(adapter);
            // If the layout has a pager, it must also have the indicator, because the mediator
            // needs both.
            this.mediator = new TabLayoutMediator(this.tabLayout, this.pager, new TabConfigStrategy());
            this.mediator.attach();
        }
    }

    public final void setContentVisible(boolean visible) {
        ViewPager2 viewPager2 = this.pager;
        if (viewPager2 != null) {
            viewPager2.setVisibility(visible ? 0 : 8);
            // Hidden content takes the pager out of layout (GONE) but only hides the indicator
            // (INVISIBLE), so the indicator keeps its space.
            this.tabLayout.setVisibility(visible ? 0 : 4);
        }
    }

    public final void initPager(int layoutId, int pagerId, int indicatorId) {
        // Must run before the lookups below, because both views come from this layout.
        inflateLayout(layoutId);
        this.pager = (ViewPager2) findViewById(pagerId);
        this.tabLayout = (TabLayout) findViewById(indicatorId);
        ViewPager2 viewPager2 = this.pager;
        if (viewPager2 != null) {
            viewPager2.registerOnPageChangeCallback(new HomeModulePagerCallback(this));
        }
    }

    /** A swipe to another page counts as a use of the module. */
    public void onPageChanged() {
        trackPress();
    }

    public HomeModulePagerView(Context context) {
        super(context, null, 0);
    }
}
