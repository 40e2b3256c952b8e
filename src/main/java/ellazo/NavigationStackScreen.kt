package ellazo

import androidx.fragment.app.FragmentActivity

/**
 * A navigation stack: its tag, and how it fills itself when it is shown fresh.
 */
interface NavigationStackScreen {
    fun getTag(): String

    fun populate(activity: FragmentActivity, screenNavigation: FragmentStackController)
}
