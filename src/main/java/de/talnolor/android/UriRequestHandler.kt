package de.talnolor.android

import de.talnolor.app.MainConfig
import android.net.Uri
import android.text.TextUtils

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog

import de.talnolor.app.AppSettingsHolder
import de.talnolor.app.menu.navigationactions.DefaultStackNavigationAction
import de.talnolor.app.menu.navigationactions.More
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.app.menu.navigationactions.TicketShop
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.utils.runOnUiThreadAndWait
import de.talnolor.utils.StringUtils
import de.talnolor.utils.showToast
import de.talnolor.utils.isScreenConfiguredInMoreScreen

import ellazo.AppDependencies
import ellazo.AppServices
import ellazo.DialogCancelListener
import ellazo.LoadingDialogRunnable
import ellazo.MapPlannerConfiguration
import ellazo.MapViewModelFactory
import ellazo.Navigator
import ellazo.PlannerView
import ellazo.ReconstructionLoader
import ellazo.RequestParams
import ellazo.RequestParams2
import ellazo.ServiceRegistry
import ellazo.TaskRunnable5

import java.util.Calendar

/**
 * Regroups the functions available to perform requests which are performed when the app is
 * started from an [Uri].
 */
abstract class UriRequestHandler(
    val activity: ComponentActivity,
    navigator: Navigator,
    val uri: Uri
) {
    open var progressDialog: AlertDialog? = null
    var pendingDialog: AlertDialog? = null
    val context: ComponentActivity = activity
    val navigator: Navigator = navigator

    /**
     * Returns the name of the query parameter which contains the products which should be
     * activated/deactivated for the search request.
     *
     * The parameter value is an integer bit mask; its lowest 14 bits are passed on as a string
     * of "0" and "1", lowest bit first.
     */
    abstract fun getProductsParamName(): String

    /**
     * Indicates whether this instance supports this kind of request.
     */
    abstract fun isSupported(): Boolean

    /**
     * Performs a reconstruction request if the given command asks for one.
     *
     * @return true a reconstruction was started, false otherwise.
     */
    fun handleReconstruction(cmd: String?, params: HashMap<String, String?>): Boolean {
        // The context or storage id may be null. Whether that yields params is left to
        // RequestParams2.
        val requestParams = when (cmd) {
            "recon" -> RequestParams2.getRequestParamsFromReconstruction(params["ctx"])
            "storageRecon" -> RequestParams2.getRequestParamsFromReconstructionStorageId(params["storageId"])
            else -> null
        }
        if (requestParams != null) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(R.string.haf_push_load_connection)
            // The loading dialog must exist before the loader thread starts, so this blocks until
            // the UI thread has created it.
            runOnUiThreadAndWait(LoadingDialogRunnable(this, builder))
            // run this in a background thread and don't block the main thread!
            Thread(ReconstructionLoader(0, this, requestParams)).start()
            return true
        }
        return false
    }

    /**
     * Opens a journey search request within the parameters/extras sent in the [uri].
     *
     * Locations which are given are used as they are, missing ones are taken from [params].
     */
    fun startJourneySearch(
        params: HashMap<String, String?>,
        originLocation: Location?,
        destinationLocation: Location?,
        viaLocations: Array<Location?>?
    ) {
        var destination = destinationLocation
        if (destination == null) {
            // fetch destination from the extras
            when {
                "1" == params["ZCURRENT"] -> {
                    // Type 98 marks the current position. The planner later treats an origin of
                    // this type like a missing one when choosing its option.
                    destination = Location(context.getString(R.string.haf_current_position), 98)
                }
                params.containsKey("Z") -> {
                    val name = params["Z"]!!
                    // ZADR takes precedence over ZPOI. Without either, the name is treated as a
                    // station (type 1).
                    val type = if ("1" == params["ZADR"]) 2 else if ("1" == params["ZPOI"]) 3 else 1
                    var stationNumber = Location(name, type).stationNumber
                    params["ZID"]?.let {
                        try {
                            stationNumber = it.toInt()
                        } catch (e: NumberFormatException) {
                            // invalid station number -> keep the default one
                        }
                    }
                    destination = Location(name, type, stationNumber = stationNumber, isToRefine = true)
                }
                "1" == params["ZKOORD"] &&
                        params.containsKey("ZX") &&
                        params.containsKey("ZY") &&
                        !MainConfig.instance.getBoolean("DB_MT_FEATURED", false) -> {
                    // Coordinates are integers passed as GeoPoint(y, x), latitude first. A
                    // non-numeric value throws here.
                    val x = params["ZX"]!!.toInt()
                    val y = params["ZY"]!!.toInt()
                    val locationDesc: String = if (params.containsKey("ZNAME")) {
                        params["ZNAME"]!!
                    } else {
                        StringUtils.formatCoordinates(context, GeoPoint(y, x))
                    }
                    destination = Location(locationDesc, 4, geoPoint = GeoPoint(y, x))
                }
            }
        }

        var origin = originLocation
        if (origin == null) {
            // fetch origin from the extras
            when {
                // SCURRENT set to "1" skips both named and coordinate origins, so the fallback
                // below picks the current position.
                params.containsKey("S") && "1" != params["SCURRENT"] -> {
                    val name = params["S"]!!
                    val type = if ("1" == params["SADR"]) 2 else if ("1" == params["SPOI"]) 3 else 1
                    var stationNumber = Location(name, type).stationNumber
                    params["SID"]?.let {
                        try {
                            stationNumber = it.toInt()
                        } catch (e: NumberFormatException) {
                            // invalid station number -> keep the default one
                        }
                    }
                    origin = Location(name, type, stationNumber = stationNumber, isToRefine = true)
                }
                "1" == params["SKOORD"] &&
                        "1" != params["SCURRENT"] &&
                        params.containsKey("SX") &&
                        params.containsKey("SY") &&
                        !MainConfig.instance.getBoolean("DB_MT_FEATURED", false) -> {
                    val x = params["SX"]!!.toInt()
                    val y = params["SY"]!!.toInt()
                    val locationDesc: String = if (params.containsKey("SNAME")) {
                        params["SNAME"]!!
                    } else {
                        StringUtils.formatCoordinates(context, GeoPoint(y, x))
                    }
                    origin = Location(locationDesc, 4, geoPoint = GeoPoint(y, x))
                }
            }

            // fall back to the current position unless DB_MT_FEATURED is set
            if (origin == null && !MainConfig.instance.getBoolean("DB_MT_FEATURED", false)) {
                origin = Location(context.getString(R.string.haf_current_position), 98)
            }
        }

        var vias: Array<Location?>? = viaLocations
        val viaCount = MainConfig.instance.viaCount
        // Given via locations are used as they are. An array is built from params only when none
        // were given and the settings allow vias.
        if (vias == null && viaCount > 0) {
            vias = arrayOfNulls(viaCount)
            if (params.containsKey("V")) {
                vias[0] = Location(params["V"]!!, 0, isToRefine = true)
            } else if (params.containsKey("V1")) {
                var idx = 1
                var key = "V$idx"
                // Keys are read in order V1, V2, ... and stop at the first gap or once viaCount is
                // reached. With V1 and V3 only, V3 is ignored. A plain "V" wins over any numbered
                // key.
                while (params.containsKey(key) && idx <= viaCount) {
                    vias[idx - 1] = Location(params[key]!!, 0, isToRefine = true)
                    key = "V${++idx}"
                }
            }
        }
        var products: String? = null
        if (params.containsKey(getProductsParamName())) {
            // Throws NumberFormatException if the value is not an integer, and a parameter without
            // a value was mapped to null by getQueryParams, which also fails to parse.
            val maskValue = Integer.parseInt(params[getProductsParamName()])
            products = ""
            var idx = 0
            var mask = maskValue
            // Each pass appends the lowest remaining bit and shifts right, so the string reads
            // lowest bit first. A mask of 5 gives "10100000000000". Bits above the 14th are
            // dropped, and a negative mask yields "-1" digits after integer division.
            while (idx < 14) {
                products = "$products${mask and 1}"
                mask /= 2
                idx++
            }
        }
        var wheelchair = false
        var lowCost = false
        var directConnection = false
        var bicycleCarriage = false
        if (params.containsKey("journeyOptions")) {
            val optionsValue = Integer.parseInt(params["journeyOptions"])
            // Bit 1 is direct connection, bit 2 bicycle carriage, bit 4 wheelchair and bit 8 low
            // cost. A value of 6 sets bicycle carriage and wheelchair.
            bicycleCarriage = optionsValue and 2 != 0
            directConnection = optionsValue and 1 != 0
            wheelchair = optionsValue and 4 != 0
            lowCost = optionsValue and 8 != 0
        }
        var minChangeTime = -1
        if (params.containsKey("minChangeTime")) {
            minChangeTime = Integer.parseInt(params["minChangeTime"])
        }
        val date: Timestamp? = parseDateTime(params)
        var depart = true
        if (params.containsKey("timeSel") && "arrive" == params["timeSel"]) {
            depart = false
        }
        var mode = 0
        if (params.containsKey("mode")) {
            mode = try {
                params["mode"]!!.toInt()
            } catch (e: Exception) {
                0
            }
        }
        // The search only auto-starts when both ends are known, which includes the
        // current-position fallback.
        val autoStart = params.containsKey("start") && destination != null && origin != null
        if (params.containsKey("cluster")) {
            val cluster = params["cluster"]
            // The cluster group is applied only outside mode 1 and when the setting to persist the
            // selected group is on. It is stored only if the holder also persists groups.
            if (MainConfig.instance.connectionGroupMode != 1
                && MainConfig.instance.getBoolean(
                    "CONNECTION_GROUPS_PERSIST_SELECTED_GROUP",
                    false
                )
            ) {
                AppSettingsHolder.getInstance().apply {
                    selectedGroup = cluster
                    if (persistSelectedGroup) {
                        appSettingsStorage.put("selectedGroupId", cluster)
                    }
                }
            }
        }
        val searchSub = RequestParams2(origin, destination, date).apply {
            isDepart = depart
            // All via slots are cleared first so that vias left from earlier params never survive
            // when fewer vias are given.
            for (i in 0 until MainConfig.instance.viaCount) {
                setVia(i, null)
            }

            if (vias != null) {
                for (i in vias.indices) {
                    setVia(i, vias[i])
                }
            }

            this.products = products
            if (minChangeTime != -1) {
                setOptionIgnoringTriggers("minChangeTime", minChangeTime)
            }

            setOptionIgnoringTriggers("bicycleCarriage", bicycleCarriage)
            setOptionIgnoringTriggers("directConnection", directConnection)
            // maxChangeCount is forced to 0 only when the directConnection option was not taken by
            // the params, so a direct connection is still expressed as a limit on changes.
            if (directConnection && getOption<Any>("directConnection") == null) {
                setOptionIgnoringTriggers("maxChangeCount", 0)
            }

            setOptionIgnoringTriggers("wheelchair", wheelchair)
            setOptionIgnoringTriggers("lowCost", lowCost)
            setSotRequest(mode == 2)
        }

        PlannerView.PlannerLauncher().apply {
            requestParams = searchSub
            // auto start search only on certain conditions
            configuration.autoStartSearch = autoStart
            configuration.offline = mode == 1
            // Option 100 is chosen when the origin is missing or is the current position, option
            // 200 when only the destination is missing.
            if (origin == null || origin.type == 98) {
                setOption(100)
            } else if (destination == null) {
                setOption(200)
            }
        }.run {
            openPlanner(navigator, true)
        }
    }

    /**
     * Opens a station board request within the parameters/extras sent in the [uri].
     */
    open fun openStationBoard(params: HashMap<String, String?>) {
        var stationBoardDate: Timestamp?
        var isDeparture = true
        val location = parseInputLocation(params)
        stationBoardDate = parseDateTime(params)
        if (params.containsKey("boardType") && "arr" == params["boardType"]) {
            isDeparture = false
            // An arrival board without a date uses the current time instead of leaving the date
            // null.
            if (stationBoardDate == null) {
                stationBoardDate = Timestamp()
            }
        }
        // Auto start needs "start" plus either a station name or an id.
        val startFlag = params.containsKey("start") && (
                params.containsKey("input") || params.containsKey("stationId")
                )
        val action: DefaultStackNavigationAction = if (isScreenConfiguredInMoreScreen(context, "station_table")) {
            More
        } else {
            StationTable
        }
        // The target screen is shown before the station table search is launched on it.
        navigator.selectStack(action)
        val sub = AppServices.instance.stationTableRequester(activity, navigator)
        val requestParams = RequestParams(location, stationBoardDate, isDeparture)
        sub.request(
            requestParams, startFlag, false, false
        )
    }

    /**
     * Builds the station board location from the "input" parameter, using the station number
     * from "inputID" if it is a valid number.
     *
     * @return the location, or null if there is no "input" parameter
     */
    open fun parseInputLocation(params: Map<String, String?>): Location? {
        var location: Location? = null
        if (params.containsKey("input")) {
            val name = params["input"]!!
            var stationNumber = Location(name, 1).stationNumber
            params["inputID"]?.let {
                try {
                    stationNumber = it.toInt()
                } catch (e: NumberFormatException) {
                    // invalid station number -> keep the default one
                }
            }
            location = Location(name, 1, stationNumber = stationNumber, isToRefine = true)
        }
        return location
    }

    /**
     * Opens the ticket screen of the [TicketEosConnector] handling the request sent by [uri].
     *
     * @param cmd the name of the command reaching the handler
     */
    fun openTicketScreen(cmd: String?): Boolean {
        // The ticket screen opens only when the service is registered and resolvable. Otherwise
        // false tells the caller nothing was handled.
        if (ServiceRegistry.isAvailable(3)) {
            val tec = ServiceRegistry.get(TicketEosConnector::class.java) as TicketEosConnector?
            if (tec != null) {
                navigator.selectStack(TicketShop)
                val ticketList = "ticketList" == cmd
                if (ticketList) {
                    tec.showTicketListScreen(activity, false)
                } else {
                    tec.showTicketsScreen(
                        activity,
                        MainConfig.instance.getInt("TICKETS_SHOW_SCREEN", 1)
                    )
                }
                return true
            }
        }
        return false
    }

    /**
     * Opens the map, either through the map planner or the [MapViewModel].
     *
     * @param zoom the zoom position to show
     * @param location the location to select if no zoom position is given
     */
    fun openMap(
        zoom: ZoomPositionBuilder?,
        location: Location?,
    ): Boolean {
        if (MainConfig.instance.getBoolean("MAP_PLANNER", false)) {
            val options = MapPlannerConfiguration()
            if (zoom != null) {
                options.positionToZoom = zoom
            } else if (location != null) {
                options.locationToShow = location
                options.showLocationAnimating = true
            }
            PlannerView.PlannerLauncher(options).showPlanner(navigator)
        } else {
            val mapModel: MapViewModel? = MapViewModelFactory.get(activity, navigator)
            if (mapModel == null) {
                // Returns false so the caller knows no map could be shown.
                showToast(context, R.string.haf_interapp_map_no_map, 1)
                return false
            }
            if (zoom != null) {
                mapModel.zoom(zoom)
            } else if (location != null) {
                mapModel.select(location, true, true)
            } else {
                mapModel.resetView()
                mapModel.zoom(ZoomPositionBuilder().setZoomCurrentPosition(true))
            }
        }
        return true
    }

    /**
     * Looks up the location given by "locationId", or shows the map at the coordinates given
     * by "X" and "Y".
     */
    fun showLocationById(params: HashMap<String, String?>): Boolean {
        val locationId = params["locationId"]
        var zoom: ZoomPositionBuilder? = null
        if (locationId != null) {
            // if a query is already run -> cancel it
            progressDialog?.cancel()
            // look up the location in a background thread
            val lookupThread = Thread(TaskRunnable5(0, this, locationId))
            val builder = AlertDialog.Builder(context)
            // cancelable dialog with an indeterminate progress view
            builder.setView(de.talnolor.common.R.layout.haf_view_progress_indeterminate)
            builder.setCancelable(true)
            // Cancelling the dialog hands the lookup thread to the listener, so the dialog is
            // built before the thread starts.
            builder.setOnCancelListener(DialogCancelListener(lookupThread))
            progressDialog = builder.show()
            lookupThread.start()
            return true
        }
        // Missing or non-numeric X/Y leave zoom null, and the map then falls back to the user's
        // position.
        try {
            zoom = buildZoomPosition(params)
        } catch (e: NullPointerException) {
            // something missing -> standard zoom position to user position
        } catch (e: NumberFormatException) {
            // coordinates are invalid -> standard zoom position to user position
        }
        return openMap(zoom, null)
    }

    companion object {
        /**
         * Parses the "date" (day.month.year) and "time" (hour:minute) parameters.
         *
         * @return the parsed date, or null if neither parameter is given
         */
        @JvmStatic
        fun parseDateTime(params: HashMap<String, String?>): Timestamp? {
            var date: Timestamp? = null
            if (params.containsKey("date") || params.containsKey("time")) {
                // Fields that are not given keep the values of the current moment.
                date = Timestamp()
                if (params.containsKey("date")) {
                    val dateSplits = params["date"]!!.split("\\.".toRegex())
                    // Format is day.month.year. Two-digit years map to 2000-2099, e.g. "5.3.24"
                    // gives year 2024. Fewer than three parts throws IndexOutOfBoundsException.
                    var year = dateSplits[2].toInt()
                    if (year < 100) {
                        year += 2000
                    }
                    date.setField(Calendar.YEAR, year)
                    // The month value is set as given. Calendar months count from 0, so the
                    // conversion depends on how Timestamp.set treats it.
                    date.setField(Calendar.MONTH, dateSplits[1].toInt())
                    date.setField(Calendar.DAY_OF_MONTH, dateSplits[0].toInt())
                }
                if (params.containsKey("time")) {
                    // Expects hour:minute. Only the time parameter leaves today's date with that
                    // time, and a missing minute part throws.
                    val timeSplits = params["time"]!!.split("\\:".toRegex())
                    date.setField(Calendar.HOUR_OF_DAY, timeSplits[0].toInt())
                    date.setField(Calendar.MINUTE, timeSplits[1].toInt())
                }
            }
            return date
        }

        /**
         * Converts the query parameters of the given [uri] to a map with the parameter names as keys.
         *
         * Parameters without a value are mapped to null.
         *
         * @return the map containing query parameters as keys and their corresponding value in [Uri]
         */
        @JvmStatic
        fun getQueryParams(uri: Uri): HashMap<String, String?> {
            val queryParams: HashMap<String, String?> = HashMap()
            val set = uri.queryParameterNames
            for (key in set) {
                val value = uri.getQueryParameter(key)
                // Empty values are stored as null, so callers must check containsKey, not the
                // value, to test presence. The `!!` reads above assume a non-empty value.
                queryParams[key] =
                    if (TextUtils.isEmpty(value)) null

                    else value
            }
            return queryParams
        }

        /**
         * Creates a [ZoomPositionBuilder] bounded to the point given by the "X" and "Y" parameters.
         *
         * @param queryParams the map containing query parameters as keys and their corresponding
         * value in [Uri]
         *
         * @throws [NullPointerException]
         * @throws [NumberFormatException]
         */
        @JvmStatic
        fun buildZoomPosition(
            queryParams: HashMap<String, String?>
        ) = ZoomPositionBuilder().setBoundsValue(
            GeoPoint(queryParams["Y"]!!.toInt(), queryParams["X"]!!.toInt())
        )
    }
}
