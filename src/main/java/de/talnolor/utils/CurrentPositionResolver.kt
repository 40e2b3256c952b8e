/*
 * Resolves the device's current position into a Location and reports it to the callback,
 * optionally with wait and error dialogs. run(), usually started off the main thread by
 * startOnNewThread, first asks the location service for a last known position. Otherwise the
 * permission check leads to a live request through a LocationTracker whose
 * MyLocationServiceListener retries once before reporting an error or timeout. The cancelled flag
 * is checked before each step that would start more work, and every UI change is posted with
 * runOnUiThread.
 */
package de.talnolor.utils

import android.app.ProgressDialog
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.MainConfig
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.Location
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationCallback
import de.talnolor.positioning.LocationCallback.ErrorType
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import ellazo.ContextGeoPoint
import ellazo.CurrentPositionTimeoutRunnable
import ellazo.DispatchRunnable9
import ellazo.ErrorDialogTask
import ellazo.HciLookupRequestFn
import ellazo.HideWaitDialogTask
import ellazo.LocatingLocation
import ellazo.LocationSelectionCallback
import ellazo.LocationTracker
import ellazo.PermissionCheckResultMap
import ellazo.PermissionConfirmer
import ellazo.PermissionRequest
import ellazo.ResolvedLocationNotifier
import ellazo.RetryPermissionTask
import ellazo.ReverseLookupFn
import ellazo.WaitDialogTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CurrentPositionResolver(internal val activity: ComponentActivity, private val activityResultLauncher: ActivityResultLauncher<Array<String>>, private val permissionHandler: PermissionConfirmer?, internal val callback: LocationSelectionCallback, internal val messageId: Int) : Runnable {

    /**
     * Holds the request currently registered with the location service, so that cancel and
     * startRequest can withdraw it before a new one replaces it.
     */
    private var locationTracker: LocationTracker
    internal var progressDialog: ProgressDialog? = null
    private val locationService: LocationService
    /**
     * Once set by cancel it is never reset, so a cancelled resolver cannot be restarted.
     */
    internal var cancelled = false
    private var handleServiceError = false
    internal var showWaitDialog = true
    internal var showErrorDialog = true

    init {
        locationService = LocationServiceFactory.getLocationService(activity)
        locationTracker = LocationTracker(MyLocationServiceListener())
    }

    /**
     * If cancelled, it returns before asking for permissions.
     */
    internal suspend fun checkPermissionAndContinue() {
        val permissionChecker = LocationPermissionChecker(activity)
        val permissionRequest = PermissionRequest(activityResultLauncher, permissionChecker, permissionHandler, null)
        if (cancelled) {
            return
        }
        // A false result from requestPermissions leads straight to a location request; on true,
        // nothing more happens here, and onPermissionStateChange requests the location once every
        // permission is granted.
        if (!permissionRequest.requestPermissions()) {
            requestLocation()
        }
    }

    internal suspend fun createCurrentPositionLocation(context: Context, fromPosition: GeoPositioning): Location {
        val currentPos = fromPosition.point
        val accuracy = LocationUtils.getAccuracyInMeters(fromPosition)
        // The config flag defaults to true, so the HCI lookup is used unless it is switched off;
        // both lookups run on the IO dispatcher and suspend the caller until the Location is
        // built.
        return if (MainConfig.instance.getBoolean("LOCATION_REVERSE_LOOKUP_USE_HCI", true)) {
            withContext(Dispatchers.IO, HciLookupRequestFn(LocatingLocation(98, context, currentPos, accuracy)))
        } else {
            withContext(Dispatchers.IO, ReverseLookupFn(ContextGeoPoint(98, context, currentPos, accuracy)))
        }
    }

    internal fun finishWithResult(result: Location) {
        runOnUiThread(ResolvedLocationNotifier(this, result))
    }

    internal fun handleLocationServiceError() {
        runOnUiThread(DispatchRunnable9(1, this))
        runOnUiThread(ErrorDialogTask(this))
    }

    internal fun handleTimeoutError() {
        runOnUiThread(DispatchRunnable9(1, this))
        runOnUiThread(CurrentPositionTimeoutRunnable(this))
    }

    internal fun hideWaitDialog() {
        runOnUiThread(HideWaitDialogTask(this))
    }

    /**
     * Cancelling the old tracker before replacing it keeps at most one request registered with the
     * service.
     */
    internal fun startRequest(request: LocationTracker) {
        locationService.cancelRequest(locationTracker)
        locationTracker = request
        locationService.requestLocation(request)
    }

    /**
     * Like startRequest, but it also shows the wait dialog and builds a fresh listener whose
     * retried flag starts at false.
     */
    private fun requestLocation() {
        if (cancelled) {
            return
        }
        runOnUiThread(WaitDialogTask(this))
        val request = LocationTracker(MyLocationServiceListener())
        request.timestamp = 10000L
        locationService.cancelRequest(locationTracker)
        locationTracker = request
        locationService.requestLocation(request)
    }

    /**
     * Only stops the pending request and hides the dialog; a lookup already running in
     * onLocationFound still finishes and reports its result.
     */
    fun cancel() {
        cancelled = true
        runOnUiThread(HideWaitDialogTask(this))
        locationService.cancelRequest(locationTracker)
    }

    fun onPermissionStateChange(result: Map<String, Boolean>) {
        val results = PermissionCheckResultMap(result)
        if (cancelled) {
            return
        }
        // Any permission that is not granted leads to the retry task instead of a location
        // request.
        if (results.allGranted()) {
            requestLocation()
        } else {
            runOnUiThread(DispatchRunnable9(1, this))
            runOnUiThread(RetryPermissionTask(this))
        }
    }

    /**
     * Begins the whole flow with a last-location query.
     */
    override fun run() {
        val listener = LastLocationListener(this)
        locationService.getLastLocation(listener)
    }

    fun setHandleLocationServiceError(handleError: Boolean): CurrentPositionResolver {
        handleServiceError = handleError
        return this
    }

    fun setShowErrorDialog(showDialog: Boolean): CurrentPositionResolver {
        showErrorDialog = showDialog
        return this
    }

    fun setShowWaitDialog(withDialog: Boolean): CurrentPositionResolver {
        showWaitDialog = withDialog
        return this
    }

    fun startOnNewThread() {
        ConcurrencyUtils.runOnBackgroundThread(this)
    }

    companion object {}

    inner class MyLocationServiceListener : LocationCallback {
        /**
         * Shared by onError and onTimeout, so one listener allows one retry in total: if
         * ERR_NO_SERVICE triggers the delayed retry and that request then times out, the timeout
         * is reported as an error instead of retrying again.
         */
        private var retried = false
        override fun onError(type: ErrorType) {
            if (!retried && type == ErrorType.ERR_NO_SERVICE) {
                // No location service yet: wait a second and retry once
                retried = true
                activity.lifecycleScope.launch {
                    try {
                        // The one-second sleep runs on the IO dispatcher, so the activity's
                        // lifecycle scope is not blocked while waiting.
                        withContext(Dispatchers.IO) { Thread.sleep(1000) }
                    } catch (ex: InterruptedException) {
                    }
                    if (!cancelled) {
                        // Passing this listener, not a new one, keeps retried set for the retry.
                        val request = LocationTracker(this@MyLocationServiceListener)
                        request.timestamp = 10000L
                        startRequest(request)
                    }
                }
            } else {
                hideWaitDialog()
                handleLocationServiceError()
            }
        }

        /**
         * It does not check cancelled, so a position found after cancel is still looked up and
         * sent to finishWithResult.
         */
        override fun onLocationFound(loc: GeoPositioning) {
            activity.lifecycleScope.launch {
                val result = createCurrentPositionLocation(activity, loc)
                hideWaitDialog()
                finishWithResult(result)
            }
        }

        override fun onTimeout() {
            if (cancelled) {
                return
            }
            if (retried) {
                hideWaitDialog()
                handleTimeoutError()
            } else {
                retried = true
                val request = LocationTracker(this)
                // The retry after a first timeout sets timestamp to 20000, compared with 10000 on
                // the first request.
                request.timestamp = 20000L
                startRequest(request)
            }
        }
    }
}
