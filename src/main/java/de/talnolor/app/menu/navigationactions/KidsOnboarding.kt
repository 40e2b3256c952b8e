package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseFragment
import ellazo.OnboardingFragment

object KidsOnboarding : DefaultStackNavigationAction(
    "kidsapp_onboarding",
    R.string.haf_nav_title_planner,
    R.drawable.haf_menu_planner
) {
    /**
     * Reuses the planner title and icon for onboarding. The kids' onboarding screen is OnboardingFragment (its
     * layout haf_screen_kids_app_onboarding, the kids' avatar, home, favourite and done pages).
     */
    override fun createScreen(activity: FragmentActivity): BaseFragment = OnboardingFragment()
}
