package com.siemens.sdk.flow

import android.view.View
import android.view.ViewGroup
import com.siemens.sdk.flow.SdkBackendRule.Companion.waitFor
import com.siemens.sdk.flow.trm.CampaignsGridActivity
import com.siemens.sdk.flow.utils.Utils
import de.talnolor.app.menu.navigationactions.TrmContent
import de.talnolor.main.AppLaunch
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app's way to the SDK's grid: its campaigns entry (TrmContent, in no menu of MenuConfig: run on
 * the started app, as in CampaignsJobTest), from the app's start.
 */
object SdkGrid {

    /** Starts the app, has it start the SDK again against the test's backend, and opens the grid. */
    fun open(): CampaignsGridActivity {
        val home = AppLaunch.start()
        Trm.getInstance().init(home.application)
        waitFor("the SDK's banners") { Utils.getInstance().banners.isNotEmpty() }
        TrmContent.execute(home, home.talnolorViewNavigation)
        val intent = shadowOf(home.application).nextStartedActivity ?: error("the entry started nothing")
        return Robolectric.buildActivity(CampaignsGridActivity::class.java, intent).setup().get()
    }

    /** Returns the banner that the grid shows in its top slot ("content:top"). */
    fun topBanner(grid: CampaignsGridActivity): View {
        val slot = grid.findViewById<ViewGroup>(R.id.con_main_banner_placeholder_top)
        waitFor("the grid's banner") { slot.visibility == View.VISIBLE && slot.childCount > 0 }
        return slot.getChildAt(0)
    }
}
