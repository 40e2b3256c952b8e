package ellazo

import android.view.View
import androidx.viewpager.widget.ViewPager

/** The onboarding's next button: the current page finishes its input, then the next page shows. */
class NextClickListener(
    private val screen: OnboardingFragment,
    private val pages: List<OnboardingPage>,
    private val pager: ViewPager
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = pager.currentItem
        pages[position].proceedWhenComplete { screen.viewModel.setCurrentPage(position + 1) }
    }
}
