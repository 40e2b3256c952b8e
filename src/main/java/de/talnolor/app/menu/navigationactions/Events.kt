/*
 * Events navigation stack; instead of a fragment it queues EventsBottomView, which installs the
 * events screen provider into the "bottom" slot.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.events.R
import ellazo.FragmentStackController

object Events : StackNavigationAction(
    "events",
    R.string.haf_nav_title_events,
    R.drawable.haf_menu_event
) {
    override fun populate(activity: FragmentActivity, screenNavigation: FragmentStackController) {
        screenNavigation.enqueueChange(
            "bottom",
            EventsBottomView
        )
    }
}
