package ellazo

import android.view.View
import androidx.viewpager.widget.ViewPager

/** The onboarding's previous button: shows the page before the pager's current one. */
class PreviousClickListener(private val screen: OnboardingFragment, private val pager: ViewPager) : View.OnClickListener {
    override fun onClick(view: View) = screen.viewModel.setCurrentPage(pager.currentItem - 1)
}
