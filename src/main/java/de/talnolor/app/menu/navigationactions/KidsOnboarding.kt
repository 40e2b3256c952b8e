package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseFragment
import ellazo.KidsOnboardingScreen

object KidsOnboarding : DefaultStackNavigationAction(
    "kidsapp_onboarding",
    R.string.haf_nav_title_planner,
    R.drawable.haf_menu_planner
) {
    /**
     * Reuses the planner title and icon for onboarding.
     */
    override fun createScreen(activity: FragmentActivity): BaseFragment = KidsOnboardingScreen()
}
