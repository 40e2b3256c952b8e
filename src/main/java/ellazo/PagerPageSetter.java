/*
 * Sets the onboarding view model's current page to one past the pager's shown item when run, e.g.
 * item 2 gives page 3.
 */
package ellazo;

import de.talnolor.ui.view.DisableableViewPager;

public final class PagerPageSetter implements OnboardingSuccessCallback {
    public final OnboardingFragment host;
    public final DisableableViewPager pager;

    public PagerPageSetter(OnboardingFragment host, DisableableViewPager pager) {
        this.host = host;
        this.pager = pager;
    }

    @Override
    public final void run() {
        host.viewModel.setCurrentPage(pager.getCurrentItem() + 1);
    }
}
