/*
 * Adapts the tracking callbacks of the external SDK interface to the app's Tracker, turning each
 * call into a named event or a screen view and treating null data as an empty map.
 */
package ellazo

import android.app.Activity
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge
import de.talnolor.tracking.Tracker

class TrackerBridge(private val tracker: Tracker) : TrmTrackingBridge {

    override fun trackEvent(k: String?, v: String?, screenTitle: String?, data: Map<String, String>?, activity: Activity?) {
        // Non-null parts are joined with hyphens, so k "a", v null and title "b" give the event
        // name "a-b".
        tracker.trackEvent(listOfNotNull(k, v, screenTitle).joinToString(separator = "-"), data ?: emptyMap())
    }

    override fun trackInteraction(name: String?, interaction: String?, data: Map<String, String>?, activity: Activity?) {
        // Copies data into a mutable map, so the added name and interaction keys replace any same
        // keys in data.
        val map = (data ?: emptyMap()).toMutableMap()
        name?.let { map["name"] = it }
        interaction?.let { map["interaction"] = it }
        tracker.trackEvent("interaction", map)
    }

    override fun trackOutlink(url: String?, data: Map<String, String>?, activity: Activity?) {
        val map = (data ?: emptyMap()).toMutableMap()
        url?.let { map["url"] = it }
        tracker.trackEvent("outlink", map)
    }

    override fun trackScreen(category: String?, screenTitle: String, data: Map<String, String>?, activity: Activity?) {
        // A screen view is reported only when an activity is given; the category is not passed on.
        activity?.let { tracker.trackScreen(activity, screenTitle, data ?: emptyMap()) }
    }

}
