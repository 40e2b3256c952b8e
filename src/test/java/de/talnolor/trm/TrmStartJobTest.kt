package de.talnolor.trm

import com.siemens.sdk.flow.trm.CampaignsGridActivity
import com.siemens.sdk.flow.utils.Utils
import de.talnolor.app.menu.navigationactions.TrmContent
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.main.AppLaunch
import ellazo.TrmHelper
import ellazo.TrmServiceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start hands the embedded SDK its bridge (TrmHelper's TrmServiceImpl) and starts it; the
 * app's campaigns entry (TrmContent) then opens the SDK's campaigns with the user's home and work.
 */
@RunWith(RobolectricTestRunner::class)
class TrmStartJobTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = History.resetRepositories()

    @Test
    fun theAppStartsTheSdkAndItsCampaignsEntryOpensThem() {
        // the Application's start has run
        assertTrue(TrmHelper.getService() is TrmServiceImpl)
        assertTrue(Utils.getInstance().ticketing is TrmTicketingBridgeImpl)

        History.getLocationHistoryRepository().put(SmartLocation(Location("Home", Location.TYP_ADRESSE, GeoPoint(52520000, 13400000)), "Home", "HOME"))
        History.getLocationHistoryRepository().put(SmartLocation(Location("Work", Location.TYP_ADRESSE, GeoPoint(52530000, 13380000)), "Work", "WORK"))
        // the entry run on the running app (no menu of MenuConfig holds it)
        val activity = AppLaunch.start()
        TrmContent.execute(activity, activity.talnolorViewNavigation)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CampaignsGridActivity::class.java.name, intent.component!!.className)
        assertEquals(app.getString(de.talnolor.common.R.string.haf_nav_title_trm_content), intent.getStringExtra("activity_name"))
        assertEquals("52.52,13.4", Utils.getInstance().prefs.getString("takemethere-HOME", null))
        assertEquals("52.53,13.38", Utils.getInstance().prefs.getString("takemethere-WORK", null))
    }
}
