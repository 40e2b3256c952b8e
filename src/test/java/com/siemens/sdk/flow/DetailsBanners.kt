package com.siemens.sdk.flow

import android.view.View
import android.view.ViewGroup
import com.siemens.sdk.flow.SdkBackendRule.Companion.waitFor
import com.siemens.sdk.flow.utils.Utils
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.main.AppLaunch
import ellazo.ConnectionRequestStore
import ellazo.PlannerPath
import ellazo.RequestParams2
import ellazo.SettingsHelper
import hciserver.HciServer

/**
 * The app's way into the SDK's content: the banners of a connection's details (planner's
 * ConnectionDetailsScreen hands its containers to TrmService.addBanner as "connectiondetails:top" and
 * ":bottom"). From the app's start, on the journey-planner stand-in.
 */
object DetailsBanners {

    private fun station(name: String, number: Int) =
        Location(name, Location.TYP_STATION, stationNumber = number, remoteId = "A=1@O=$name@L=$number@")

    /**
     * Starts the app, has it start the SDK again against the test's backend (SdkBackendRule closed
     * the start's SDK, which had no backend), searches and opens the first connection's details, and
     * answers the banner shown in the details' placeholder [id] (top or bottom).
     */
    fun open(id: Int): View {
        val planner = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        try {
            SettingsHelper.setPref("hci_url_override_enable", "1")
            SettingsHelper.setPref("hci_url_override_url", "localhost:${planner.port()}/gate")
            ConnectionRequestStore.request.set(RequestParams2(null, null, null))
            val activity = AppLaunch.start()
            Trm.getInstance().init(activity.application)
            waitFor("the SDK's banners") { Utils.getInstance().banners.isNotEmpty() }
            val request = RequestParams2(station("Hauptbahnhof", 9000001), station("Rathaus", 9000003), Timestamp().apply { addDays(1) }, false)
            PlannerPath.openFirstConnection(activity, request)
            val placeholder = activity.findViewById<ViewGroup>(id)!!
            waitFor("the banner") { placeholder.visibility == View.VISIBLE && placeholder.childCount > 0 }
            return placeholder.getChildAt(0)
        } finally {
            planner.stop()
        }
    }
}
