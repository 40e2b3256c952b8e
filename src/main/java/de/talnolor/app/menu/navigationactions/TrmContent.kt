/*
 * Menu entry that opens the campaigns activity of the Trm service, passing home and work locations
 * derived from the location history and a title.
 */
package de.talnolor.app.menu.navigationactions

import androidx.activity.ComponentActivity
import de.talnolor.android.R
import de.talnolor.data.history.History
import ellazo.Navigator
import ellazo.TrmHelper

object TrmContent : DefaultNavigationAction("trm_content", R.string.haf_nav_title_trm_content) {
    override fun execute(activity: ComponentActivity, screenNavigation: Navigator) {
        // With no service, the safe call skips everything and the tap has no effect.
        val trmService = TrmHelper.getService()
        trmService?.callCampaignsActivity(activity, TrmHelper.getHomeWorkLocations(History.getLocationHistory().items), activity.getString(de.talnolor.common.R.string.haf_nav_title_trm_content))
    }
}
