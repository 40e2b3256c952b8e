/*
 * Routes incoming universal links by their parameters. A link with a context is accepted only when
 * its major version matches the configured linking version. It is then sent to a map location, a
 * station board, a journey search or a reconstruction. A link with only a ds id is looked up and
 * shown on the map. Blocking location lookups run on new threads behind a wait dialog, and their
 * results are posted back to the UI thread.
 */
package de.talnolor.android

import de.talnolor.app.MainConfig
import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import de.talnolor.data.Location
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.runOnUiThreadAndWait
import ellazo.FragmentStackController
import ellazo.ActionRunnable2
import ellazo.DismissAndRequestTask
import ellazo.lookupLocation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class UniversalLinkActivityHandler(activity: ComponentActivity, fragmentStackController: FragmentStackController, uri: Uri) : UriRequestHandler(activity, fragmentStackController, uri) {
    /**
     * Created and shown by showWaitDialog, then dismissed after the background step; it is null
     * before the first wait and replaced on each one.
     */
    override var progressDialog: AlertDialog? = null
    override fun getProductsParamName(): String {
        return "products"
    }

    /**
     * Returns true when the link is taken on; steps that need lookups go on running on a worker
     * thread after this returns.
     */
    override fun isSupported(): Boolean {
        val queryParams = getQueryParams(uri)
        val type = queryParams["context"]
        if (type != null && queryParams.containsKey("ulVersion")) {
            val versionMatch = try {
                var appVersion = queryParams["ulVersion"]
                // Only the major part counts, so "2.5" becomes "2"; ".5" has its dot at index 0,
                // stays unchanged and then fails to parse.
                if (appVersion != null && appVersion.indexOf('.') > 0) {
                    appVersion = appVersion.substring(0, appVersion.indexOf('.'))
                }
                // The configured version defaults to 1 when it is not set.
                appVersion != null && Integer.parseInt(appVersion) == MainConfig.instance.getInt("UNIVERSAL_LINKING_VERSION", 1)
            } catch (e: Exception) {
                false
            }
            if (!versionMatch) {
                runOnUiThread(UniversalLinkMismatchDialog(activity))
                return false
            }
            return when (type) {
                "Map" -> showLocationById(queryParams)
                "SQ" -> {
                    openStationBoard(queryParams)
                    true
                }
                "TP" -> {
                    val method = queryParams["method"]
                    if (method == null || method == "request") {
                        // With no start, destination or via id, the search starts at once without
                        // locations; otherwise the ids need blocking lookups off this thread.
                        if (!queryParams.containsKey("SID") && !queryParams.containsKey("ZID") && !queryParams.containsKey("VID")) {
                            startJourneySearch(queryParams, null, null, null)
                        } else {
                            Thread { resolveLocations(queryParams) }.start()
                        }
                        true
                    } else if ((method == "recon") or (method == "storageRecon")) {
                        handleReconstruction(method, queryParams)
                    } else {
                        // unknown methods fall back to the station board
                        openStationBoard(queryParams)
                        true
                    }
                }
                else -> false
            }
        } else if (queryParams.containsKey("ds")) {
            val ds = queryParams["ds"]
            // An empty id falls through to false.
            if (!ds!!.isEmpty()) {
                Thread { startLookupById(ds) }.start()
                return true
            }
        }
        return false
    }

    /**
     * Runs on a worker thread, and each lookup blocks. An absent key gives a null location. Via is
     * resolved only when the configuration allows at least one via, and then only from the single
     * VID.
     */
    private fun resolveLocations(queryParams: HashMap<String, String?>) {
        showWaitDialog()
        // resolve start and destination
        val start = findLocationByKey("SID", queryParams)
        val destination = findLocationByKey("ZID", queryParams)
        // resolve via
        val via: Array<Location?>?
        if (queryParams.containsKey("VID") && MainConfig.instance.getViaCount() > 0) {
            via = arrayOf(
                findLocationById(
                    activity.applicationContext,
                    queryParams["VID"]
                )
            )
        } else {
            via = null
        }
        // Hands the resolved locations, including nulls, back to the UI thread.
        runOnUiThread(DismissAndRequestTask(this, queryParams, start, destination, via))
    }

    /**
     * Null when the key is absent or the lookup finds nothing.
     */
    fun findLocationByKey(key: String, queryParams: Map<String, String?>): Location? {
        var location: Location? = null
        if (queryParams.containsKey(key)) {
            location = findLocationById(activity.applicationContext, queryParams[key])
        }
        return location
    }

    /**
     * Runs on a worker thread; the lookup is launched without being awaited, so the dialog is
     * dismissed without waiting for the result.
     */
    private fun startLookupById(id: String) {
        showWaitDialog()
        val lookupContext = context
        GlobalScope.launch {
            lookupLocationById(lookupContext, id)
        }
        progressDialog!!.dismiss()
    }

    /** The link's location id ("ds"): looks the location up and shows it on the map. */
    private suspend fun lookupLocationById(context: Context, id: String) {
        val builder = Location.Builder()
        builder.remoteId = id
        // A failed lookup ends here and shows nothing.
        val location = lookupLocation(builder.build(), context).getOrNull() ?: return
        runOnUiThread(ActionRunnable2(2, this, location))
    }

    /**
     * A start flag plus input or stationId needs a location lookup, so that case runs on a new
     * thread; any other case uses the base behaviour directly.
     */
    override fun openStationBoard(queryParams: HashMap<String, String?>) {
        if (queryParams.containsKey("start") && (queryParams.containsKey("input") || queryParams.containsKey(
                "stationId"
            ))
        ) {
            Thread { dispatchMap(queryParams) }.start()
        } else {
            super.openStationBoard(queryParams)
        }
    }

    /**
     * Runs on a worker thread, keeping the wait dialog open around the base station board call.
     */
    internal fun dispatchMap(mapQueryParams: HashMap<String, String?>) {
        showWaitDialog()
        super.openStationBoard(mapQueryParams)
        progressDialog!!.dismiss()
    }

    private fun showWaitDialog() {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.haf_universallink_wait)
        // Blocks the calling thread until the dialog exists, so progressDialog is set before the
        // caller later dismisses it.
        runOnUiThreadAndWait {
            progressDialog = builder.create()
            progressDialog!!.show()
        }
    }

    /**
     * A stationId lookup comes first; base parsing is used only when that key is absent or finds
     * nothing.
     */
    override fun parseInputLocation(queryParams: Map<String, String?>): Location? {
        var location = findLocationByKey("stationId", queryParams)
        if (location == null) {
            location = super.parseInputLocation(queryParams)
        }
        return location
    }

    companion object {
        @JvmStatic
        fun findLocationById(context: Context, remoteId: String?): Location? {
            // The query is a location carrying only the remote id, which may be null.
            val builder = Location.Builder()
            builder.remoteId = remoteId
            try {
                // The journey planner's location lookup (blocking: this runs on a worker thread);
                // a failed lookup or any thrown error yields null.
                val location = runBlocking { lookupLocation(builder.build(), context) }.getOrNull()
                if (location != null) {
                    return location
                }
            } catch (e: Throwable) {
                // lookup failures yield no location
            }
            return null
        }
    }
}
