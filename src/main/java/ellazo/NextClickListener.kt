package ellazo

import android.view.View
import de.talnolor.ui.view.DisableableViewPager

/** The onboarding's next button: the current page finishes its input, then the next page shows. */
class NextClickListener(
    private val screen: OnboardingFragment,
    private val pages: List<OnboardingPage>,
    private val pager: DisableableViewPager
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = pager.currentItem
        pages[position].proceedWhenComplete(PagerPageSetter(screen, pager))
    }
}
