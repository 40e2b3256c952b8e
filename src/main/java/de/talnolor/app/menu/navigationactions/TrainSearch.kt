/*
 * Train search menu entry; each createScreen call returns a new TrainSearchFragment, typed as
 * BaseFragment.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import ellazo.BaseFragment
import ellazo.TrainSearchFragment

object TrainSearch : DefaultStackNavigationAction("trainsearch", R.string.haf_nav_title_trainsearch, R.drawable.haf_menu_trainsearch) {
    override fun createScreen(activity: FragmentActivity): BaseFragment {
        return TrainSearchFragment()
    }
}
