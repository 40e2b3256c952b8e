/*
 * Runs an onboarding against the local backend of SdkBackendRule. The SDK is started, and the test
 * waits until the content package with the onboarding for location appstart has arrived. A plain
 * host activity then asks the onboarding helper to start it. The activity it launched is rebuilt
 * from the intent Robolectric recorded, and its pager is checked page by page.
 */
package com.siemens.sdk.flow

import android.app.Activity
import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.siemens.sdk.flow.SdkBackendRule.Companion.waitFor
import com.siemens.sdk.flow.trm.OnboardingActivity
import com.siemens.sdk.flow.utils.Utils
import de.talnolor.main.AppLaunch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class OnboardingJobTest {

    @get:Rule
    val server = SdkBackendRule("""{"packages": {"en": {
        "campaign": [{"id": 1, "title": "Welcome", "testCampaign": false, "validFrom": 0, "validTill": 4102444800000,
            "dailyTimeFrom": "00:00", "dailyTimeTo": "23:59", "activeDays": "9", "segmentFilters": "", "filterCategory": "",
            "campaignContent": [
                {"id": 201, "groupRef": 201, "elementType": 1, "infotainmentType": 0, "title": "Plan trips", "text": "", "feedbackElements": []},
                {"id": 202, "groupRef": 202, "elementType": 1, "infotainmentType": 0, "title": "Collect points", "text": "", "feedbackElements": []}]}],
        "onboarding": {"de.talnolor.android": [{"id": 1, "location": "appstart", "minVersionAndroid": 0, "maxVersionAndroid": -1,
            "onboardingElement": [{"elementType": 1, "elementRef": 202, "elementOrder": 2},
                {"elementType": 1, "elementRef": 201, "elementOrder": 1}]}]}}}}""")

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun goThroughTheOnboarding() {
        Trm.getInstance().init(app)
        // init loads the content asynchronously, so this polls until getOnboardingsByLocation sees
        // the appstart entry before anything is started.
        waitFor("the content package") { Utils.getInstance().getOnboardingsByLocation("appstart").isNotEmpty() }
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        Trm.getInstance().onboardingHelper.startOnboardingActivity(home, "appstart", "Welcome")
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val pager = onboarding.findViewById<ViewPager>(R.id.trm_onboarding_vp)
        val pages = pager.adapter as FragmentPagerAdapter
        assertEquals(2, pages.count)
        AppLaunch.assertOnScreen(pages.getItem(0).requireView().findViewById(R.id.campaign_title_list))
        for ((page, title) in listOf("Plan trips", "Collect points").withIndex()) {
            pager.currentItem = page
            // Idles the main looper so that work posted by the page change runs before the page's
            // view is read.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(title, pages.getItem(page).requireView().findViewById<TextView>(R.id.campaign_title_list).text.toString())
        }
    }
}
