/*
 * Runs a one-shot walk search from the device's position to a location on a background thread. run
 * turns on loading, starts position resolution and blocks on a one-count latch. The job's
 * callbacks then start the search once a position arrives and draw the first result on the map.
 * The error, cancel and result callbacks release the latch so that run can clear loading.
 */
package ellazo

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.map.R
import de.talnolor.app.MainConfig
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.utils.CurrentPositionResolver
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Works out the quick walk from the current position to a location (the mobility flyout's
 * PermissionController): the job resolves the position, asking for the permission first, then
 * searches the walk and shows it on the map.
 */
class QuickWalkManager(
    activity: FragmentActivity,
    private val activityResultLauncher: ActivityResultLauncher<Array<String>>,
    private val mapViewModel: MapViewModel,
) : QuickWalkProvider {

    private val activity: ComponentActivity = activity

    /**
     * Replaced on every calculate call, so it only points at the latest job.
     */
    var requestJob: QuickWalkRequestJob? = null

    /** Starts the job for the location on its own thread; the flyout cancels it when it closes. */
    override fun calculate(location: Location) {
        val job = QuickWalkRequestJob(activity, location, mapViewModel, activityResultLauncher)
        requestJob = job
        Thread(job).start()
    }

    class QuickWalkRequestJob(
        private val activity: ComponentActivity,
        private val destination: Location,
        private val mapViewModel: MapViewModel,
        activityResultLauncher: ActivityResultLauncher<Array<String>>,
    ): RequestTask(), Runnable, LocationSelectionCallback {

        /**
         * Resolves the position without wait or error dialogs and reports back to this job through
         * onLocationSelected.
         */
        val positionResolver =
            CurrentPositionResolver(
                activity, activityResultLauncher, PermissionHandler(activity), this, 0
            ).setShowWaitDialog(false).setShowErrorDialog(false)

        /**
         * run blocks on this until a callback counts it down; extra countDown calls on a released
         * latch do nothing.
         */
        val latch = CountDownLatch(1)

        var request: QuickWalkRequest? = null

        /**
         * Checked before starting the search and before showing results; when true, those
         * callbacks only release the latch.
         */
        var cancelled = false

        override fun onError(error: ConnectionError?) {
            latch.countDown()
            mapViewModel.postMessage(R.string.haf_map_notification_quick_walk_error)
        }

        override fun onLocationSelected(code: Int, location: Location?) {
            if (location == null) {
                mapViewModel.postMessage(R.string.haf_map_notification_quick_walk_error)
                latch.countDown()
            } else if (!cancelled) {
                val now = Timestamp()
                val params = RequestParams2(location, destination, now)
                params.setRequestVariant("RQ_QUICK_WALK")
                // The offline search method uses the kernel source; any other method uses
                // HciConnectionDataSource.
                val connectionDataSource = if (MainConfig.getInstance().searchMethod == MainConfig.SearchMethod.OFFLINE) {
                    KernelConnectionDataSource(activity)
                } else {
                    HciConnectionDataSource(activity)
                }
                val request = QuickWalkRequest(connectionDataSource, params)
                // Kept so that run can cancel its task if the waiting thread is interrupted.
                this.request = request
                request.setListener(this)
                request.execute()
            } else {
                latch.countDown()
            }
        }

        override fun onConnectionsChanged(type: ConnectionChange.Type?, connections: ConnectionList?) {
            // Results are drawn only for a SEARCH change with at least one connection, but the
            // latch is released in every case.
            if (!cancelled && type == ConnectionChange.Type.SEARCH && connections != null && connections.getConnectionCount() > 0) {
                mapViewModel.select(null)
                val fastestConnection = connections.getConnection(0)
                // The map add is awaited in a coroutine so this callback does not block; the zoom
                // only happens for a non-null result.
                GlobalScope.launch {
                    mapViewModel.addToMapAsync(fastestConnection).await()?.let {
                        mapViewModel.zoom(it)
                    }
                }
                if (fastestConnection != null) {
                    if (fastestConnection.sectionCount > 0) {
                        mapViewModel.selectConnectionSection(fastestConnection, fastestConnection.getSection(0), true, true, true)
                    }
                }
            }
            latch.countDown()
        }

        override fun onCancel() {
            latch.countDown()
        }

        override fun run() {
            mapViewModel.setLoading(true)
            // Resolution runs on another thread, because this one blocks on the latch next.
            positionResolver.startOnNewThread()
            try {
                latch.await()
            } catch (e: InterruptedException) {
                // Cancels the search if one has started; before any request exists, nothing is
                // cancelled.
                request?.task?.cancel()
            } finally {
                // Clears loading whether the wait ends normally or by interrupt.
                mapViewModel.setLoading(false)
            }
        }

    }

}
