/*
 * Returns a fragment's navigator, the stack controller of its activity, which must be attached and
 * implement FragmentStackHost.
 */
package ellazo

import androidx.fragment.app.Fragment

object TalnolorNavigationProvider {

    @JvmStatic
    fun getNavigator(fragment: Fragment): Navigator =
        (fragment.requireActivity() as FragmentStackHost).stackController
}
