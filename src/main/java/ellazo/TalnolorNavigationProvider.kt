package ellazo

import androidx.fragment.app.Fragment

/**
 * Finds the navigation of the activity that shows a fragment.
 */
object TalnolorNavigationProvider {

    @JvmStatic
    fun getNavigator(fragment: Fragment): Navigator =
        (fragment.requireActivity() as FragmentStackHost).stackController
}
