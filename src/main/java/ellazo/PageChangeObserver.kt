package ellazo

import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import de.talnolor.ui.view.DisableableViewPager

/** Moves the onboarding's pager (paging off for the user) to the view model's current page. */
class PageChangeObserver(
    private val screen: OnboardingFragment,
    private val adapter: PagerAdapter,
    private val pager: DisableableViewPager
) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value in 0 until adapter.count && screen.view != null) pager.setCurrentItemIgnoreDisabled(value, true)
    }
}
