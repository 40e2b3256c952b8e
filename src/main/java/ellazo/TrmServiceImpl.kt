package ellazo

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.siemens.sdk.flow.Trm
import com.siemens.sdk.flow.TrmExtParams
import com.siemens.sdk.flow.utils.TrmUtils
import com.siemens.sdk.flow.utils.Utils
import com.siemens.sdk.flow.utils.fcm.TrmFirebaseHandler
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.android.R
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocationType
import de.talnolor.trm.TrmService
import de.talnolor.trm.TrmTicketingBridgeImpl

/**
 * The app's bridge to the embedded TRM SDK: [TrmHelper] creates it, the app's start initialises it,
 * and the app's screens reach the SDK's banners, campaigns, loyalty screens and push through it.
 */
class TrmServiceImpl : TrmService {

    /** Names set through [setTempParam], which [clearTempParams] removes again. */
    private val tempParamKeys = HashSet<String>()

    override fun init(
        context: Context,
        ticketEos: TicketEosConnector?,
        activeTicketVisibilityMap: LiveData<Map<String, String>>,
        settingsVariable: Map<String, String>,
        gson: Gson
    ) {
        val trm = Trm.getInstance()
        // Set before init, whose ticketing start asks the bridge for the signed-in user.
        trm.setTicketingBridge(TrmTicketingBridgeImpl(context.applicationContext, ticketEos))
        trm.init(context)
        // The SDK parses its own data with its own Gson; the app's variables reach it as name-value pairs.
        for ((key, value) in settingsVariable) {
            Utils.getInstance().setTempNvp(key, value)
        }
        activeTicketVisibilityMap.observeForever { visibilities ->
            visibilities?.forEach { (key, value) -> Utils.getInstance().setTempNvp(key, value) }
        }
    }

    /**
     * The SDK shows its screens as activities ([callCampaignsActivity], [callLoyaltyActivity]); it has
     * no platform Fragment to give.
     */
    override fun getTrmFragment(context: Context, locationProviderUrl: String?): Fragment? = null

    override fun addBanner(
        parent: Activity,
        parentViewGroup: ViewGroup,
        bannerPosition: TrmBannerPosition,
        locationType: TrmLocationType,
        location: Location?
    ) {
        val latlng = location?.geoPoint?.let { "${it.latitude},${it.longitude}" }
        val banner = Trm.getInstance().getCampaignBannerHelper().getBanner(
            bannerPosition.trmFormat(), LANGUAGE, parentViewGroup, -1, locationType.trmFormat(), latlng, true, parent
        )
        showIfBanner(parentViewGroup, banner)
    }

    override fun addBanner(
        parent: Activity,
        parentViewGroup: ViewGroup,
        bannerPosition: TrmBannerPosition,
        points: List<GeoPoint>
    ) {
        // The points are the route the banner is chosen for.
        val params = TrmExtParams()
        params.setRoutes(listOf(points.map { LatLng(it.latitude, it.longitude) }))
        val banner = Trm.getInstance().getCampaignBannerHelper().getBanner(
            bannerPosition.trmFormat(), LANGUAGE, parentViewGroup, -1, params, true, parent
        )
        showIfBanner(parentViewGroup, banner)
    }

    /**
     * The SDK picks its popups by the screen of the banner position alone.
     */
    override fun showPopup(
        parent: Activity,
        bannerPosition: TrmBannerPosition,
        locationType: TrmLocationType,
        location: Location?
    ) {
        val screen = bannerPosition.trmFormat().substringBefore(':')
        TrmUtils.getInstance(parent).addPopup("$screen:pop", parent)
    }

    override fun addLoyaltyBanner(context: Context, bannerContainer: ViewGroup) {
        Trm.getInstance().getLoyaltyRedeemHelper()
            .getUnitBalanceBanner(bannerContainer, context.getString(R.string.haf_trm_loyalty_banner_unit), true)
    }

    override fun callLoyaltyActivity(context: Context) {
        Trm.getInstance().getLoyaltyHelper().startLoyaltyCampaignActivity(context, LOYALTY_LABEL)
    }

    /**
     * Opens the campaigns under the given title; the map holds the "HOME" and "WORK" locations that
     * the campaigns can take the user to.
     */
    override fun callCampaignsActivity(context: Context, campaignsMap: Map<String, String>, campaignsMainUrl: String) {
        Trm.getInstance().updateTakeMeThereLocations(campaignsMap)
        Trm.getInstance().getInboxHelper().startInboxActivity(context, campaignsMainUrl)
    }

    override fun onFirebaseMessageReceived(appContext: Context, data: Map<String, String>) {
        TrmFirebaseHandler.onMessageReceived(appContext, data)
    }

    override fun onAppClosed(context: Context) {
        Trm.getInstance().onAppClosed(context)
    }

    override fun onNewFirebaseToken(context: Context, token: String) {
        TrmFirebaseHandler.onNewToken(context, token)
    }

    override fun setTempParam(key: String, value: String) {
        tempParamKeys.add(key)
        Utils.getInstance().setTempNvp(key, value)
    }

    override fun clearTempParams() {
        for (key in tempParamKeys) {
            Utils.getInstance().setTempNvp(key, Utils.DEL_NVP)
        }
        tempParamKeys.clear()
    }

    private fun showIfBanner(container: View, banner: View?) {
        container.visibility = if (banner == null) View.GONE else View.VISIBLE
    }

    companion object {
        /** The language the SDK's own screens ask banners for; the SDK uses its user's language where it has one. */
        private const val LANGUAGE = "en"

        /** The SDK's own label for its loyalty feature (Trm.LoyaltyConfig's). */
        private const val LOYALTY_LABEL = "Loyalty"
    }
}
