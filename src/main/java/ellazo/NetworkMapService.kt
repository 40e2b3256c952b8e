/*
 * Downloads queued network map archives one at a time as an Android foreground service.
 * processQueue starts the head of networkMapQueue through an OfflineTileArchiveUpdater, whose
 * progress and error callbacks post notification and listener work to the main-thread handler.
 * finishCurrent removes that head, notifies listeners and calls processQueue again, and an empty
 * queue stops the service. One notificationId carries the running "n of total" progress
 * notification, using the builder made in onCreate. Clients reach the queue and the listener list
 * through LocalBinder.
 */
package ellazo

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import de.talnolor.android.R
import de.talnolor.main.TalnolorApp
import java.util.LinkedList

class NetworkMapService() : Service() {
    companion object {
        /**
         * Generated once per process, so every progress update replaces the same foreground
         * notification.
         */
        @JvmField
        val notificationId = NotificationIdGenerator.generate()

        /**
         * The head of the queue must be the map that just finished, because it is removed here;
         * calling this with an empty queue makes remove() throw NoSuchElementException.
         */
        @JvmStatic
        fun finishCurrent(service: NetworkMapService, deleteFile: Boolean) {
            service.downloadedCount++
            service.isDownloading = false
            val networkMap = service.networkMapQueue.remove()
            val maps = service.downloadedMaps
            maps.remove(networkMap.id)

            // Listeners receive the live downloadedMaps instance after the id is gone;
            // onMapRemoved fires only when deleteFile is true.
            for (listener in service.listeners) {
                listener.onMapsChanged(maps)
                if (deleteFile) {
                    listener.onMapRemoved(networkMap.id)
                }
            }
            service.processQueue()
        }
    }

    /**
     * Adapts a NetworkMap to the archive settings. Both file names derive from fileBaseName, which
     * must be non-null or the !! throws.
     */
    class NetworkMapSource(@JvmField val networkMap: NetworkMap) : OfflineTileArchiveUpdater.ArchiveSettings {
        override fun isAvailable(): Boolean = networkMap.hasZip()

        override fun getFileName(): String = networkMap.fileBaseName!! + ".zip"

        override fun getPreviewFileName(): String = networkMap.fileBaseName!! + ".png"

        override fun getBufferSize(): Int = networkMap.expectedZipSize

        override fun getUrl(): String? = networkMap.zipUri
    }

    class NetworkMapDownloadCallback(
        private val expectedSize: Int,
        private val service: NetworkMapService,
        private val networkMap: NetworkMap
    ) : ProgressLoadCallback {
        override fun onLoadingComplete() {
            service.mainHandler.post(ServiceAction(1, service))
        }

        override fun onLoadingError(code: ConnectionError) {
            if (code.errorCode != ConnectionError.ErrorCode.CANCELLED) {
                val builder = service.createNotificationBuilder(false, false)
                builder.setContentTitle(networkMap.description)
                builder.setContentText(LocalizationUtils.getErrorMessage(service, code))
                // A freshly generated id keeps the error apart from notificationId, so the
                // progress notification is not reused for it; cancelled downloads skip this step.
                service.startForeground(NotificationIdGenerator.generate(), builder.build())
            }
            service.mainHandler.post(ErrorDispatchRunnable(0, service, code))
        }

        override fun onLoadingProgress(progress: Long) {
            // Example: expectedSize 2,000,000 and progress 500,000 give 25; the Long result is
            // truncated to Int for the bar.
            val percent = progress * 100 / expectedSize
            service.mainHandler.post {
                val builder = service.notificationBuilder
                builder.setProgress(100, percent.toInt(), false)
                service.updateForegroundNotification()
            }
            service.mainHandler.post(ProgressUpdater(service, networkMap, percent))
        }
    }

    lateinit var notificationBuilder: NotificationCompat.Builder
    @JvmField var currentDownloader: OfflineTileArchiveUpdater? = null
    @JvmField var isDownloading = false
    @JvmField var downloadedCount = 0
    /**
     * The head is the map that is currently downloading: processQueue only peeks at it, and
     * finishCurrent removes it.
     */
    @JvmField val networkMapQueue = LinkedList<NetworkMap>()
    @JvmField val downloadedMaps = LinkedHashMap<String, Int>()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val listeners = ArrayList<NetworkMapListener>()

    fun createNotificationBuilder(showProgress: Boolean, ongoing: Boolean): NotificationCompat.Builder {
        val string: String = getString(R.string.haf_nav_title_network_map)
        val systemService = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        val notificationChannel = NotificationChannel(
            "talnolor-networkmaps-channel", string, NotificationManager.IMPORTANCE_LOW
        )
        systemService?.createNotificationChannel(notificationChannel)
        val builder = NotificationCompat.Builder(this, "talnolor-networkmaps-channel")
        builder.setPriority(1)
        // Tapping starts the target activity with ACTION_SHOW_STACK and EXTRA_STACK set to
        // networkmaps; FLAG_UPDATE_CURRENT refreshes the extras of an existing matching
        // PendingIntent.
        builder.setContentIntent(PendingIntent.getActivity(
            this,
            10,
            Intent("ACTION_SHOW_STACK", null, this, TalnolorApp::class.java)
                .putExtra("EXTRA_STACK", "networkmaps"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        ))

        builder.setSmallIcon(R.drawable.haf_push_info_icon)
        builder.setOngoing(ongoing)
        builder.setOnlyAlertOnce(true)

        if(showProgress) {
            builder.setProgress(100, 0, false)
        }
        return builder
    }

    fun processQueue() {
        val networkMapQueue = networkMapQueue
        // An empty queue ends the batch: the notification is removed, the service stops, and the
        // counter resets so the next batch counts from 1.
        if (networkMapQueue.isEmpty()) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            downloadedCount = 0
            return
        }
        // Starting itself keeps the service running apart from bound clients until stopSelf is
        // called above.
        startService(Intent(this@NetworkMapService, NetworkMapService::class.java))
        val networkMap = networkMapQueue.element()
        isDownloading = true
        updateForegroundNotification()
        val offlineTileArchiveUpdater = OfflineTileArchiveUpdater(
            this,
            NetworkMapDownloadCallback(networkMap.expectedZipSize, this, networkMap),
            NetworkMapSource(networkMap)
        )
        offlineTileArchiveUpdater.start()
        currentDownloader = offlineTileArchiveUpdater
    }

    override fun onBind(intent: Intent): IBinder {
        return LocalBinder()
    }

    fun updateForegroundNotification() {
        val builder = notificationBuilder
        // Example: with 2 maps finished and 3 still queued, the head included, the text shows 3 of
        // 5 under the head map's description.
        val total = networkMapQueue.size + downloadedCount
        builder.setContentTitle(ListUtils.firstOrNull(networkMapQueue)?.description)
        builder.setContentText(
            getString(
                R.string.haf_network_downloading_message,
                downloadedCount + 1,
                total
            )
        )
        val notification: Notification = notificationBuilder.build()
        startForeground(notificationId, notification)
    }

    override fun onCreate() {
        super.onCreate()
        // notificationBuilder is lateinit, so it must be set here before any update or start
        // command uses it.
        notificationBuilder = createNotificationBuilder(true, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes the zip files of every map still queued, the interrupted head included.
        while (!networkMapQueue.isEmpty()) {
            networkMapQueue.remove().deleteZipFiles()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val builder = notificationBuilder
        val notification: Notification = builder.build()
        // Each start command promotes the service to the foreground under the shared id.
        startForeground(notificationId, notification)
        return super.onStartCommand(intent, flags, startId)
    }

    /** What a bound list reaches (RemoteServiceConnection): the service, whose queue it adds to, and its listeners. */
    inner class LocalBinder : Binder() {
        val service: NetworkMapService get() = this@NetworkMapService

        fun addListener(listener: NetworkMapListener) {
            listeners.add(listener)
        }

        fun removeListener(listener: NetworkMapListener) {
            listeners.remove(listener)
        }
    }
    interface NetworkMapListener {
        fun onMapsChanged(maps: LinkedHashMap<String, Int>)
        fun onMapRemoved(mapId: String?)
        fun onMapError(error: ConnectionError?)
    }
}
