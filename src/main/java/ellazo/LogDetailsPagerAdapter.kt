package ellazo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class LogDetailsPagerAdapter(fragmentManager: FragmentManager) : PagerFragmentAdapter(fragmentManager) {
    /**
     * There are always two pages: the request and the response ([LogResponseFragment]).
     */
    override fun getCount() = 2

    override fun getItem(i: Int): Fragment {
        // Any index other than 0 gives the secondary page.
        return if (i == 0) PrimaryPageFragment() else LogResponseFragment()
    }
}
