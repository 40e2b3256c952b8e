/*
 * A base pager adapter that hands each new primary page to the hosting DynamicHeightViewPager as
 * its currentView.
 */
package ellazo

import android.view.View
import android.view.ViewGroup

import de.talnolor.ui.view.DynamicHeightViewPager

import androidx.viewpager.widget.PagerAdapter

internal abstract class DynamicHeightPagerAdapter : PagerAdapter() {

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        // Any other container throws, and the item must be the page View itself or the cast fails.
        if (container is DynamicHeightViewPager) {
            container.currentView = item as View
        } else {
            throw IllegalArgumentException(
                "ViewPager must be an instance of ${DynamicHeightViewPager::class.java.name}"
            )
        }
    }
}
