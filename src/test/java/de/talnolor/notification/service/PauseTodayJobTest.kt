package de.talnolor.notification.service

import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.Location
import de.talnolor.data.PushAbo
import de.talnolor.data.Timestamp
import de.talnolor.data.push.PushDatabase
import de.talnolor.data.push.PushRepository
import de.talnolor.notification.registration.PushRegistrationHandler
import ellazo.RequestParams2
import ellazo.SettingsHelper
import ellazo.SimplePushRegistrationHandler
import ellazo.TalnolorSubscriptionRequest
import hciserver.HciServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * A push notification's "pause today" action (the intent PushMessageHandler puts on the notification)
 * reaches PushNotificationReceiver through the manifest; its work pauses the interval subscription on
 * the journey-planner stand-in and marks it paused here.
 */
@RunWith(RobolectricTestRunner::class)
class PauseTodayJobTest {

    private lateinit var server: HciServer
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        SettingsHelper.setPref("hci_url_override_enable", "1")
        SettingsHelper.setPref("hci_url_override_url", "localhost:${server.port()}/gate")
        // AppInitializer sets WorkManager up once a process; the test JVM starts the app once a test,
        // so this start gets its own WorkManager, as a new process would, in the app's named process
        // (WorkManager runs work at once only there).
        ShadowApplication.setProcessName(context.packageName)
        val config = Configuration.Builder().setDefaultProcessName(context.packageName).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(config.taskExecutor)))
        // The push database outlives one test's app in this JVM: start with no subscription kept here.
        runBlocking(Dispatchers.IO) { PushDatabase.getInstance(context).getPushDao().deleteAllAbos() }
    }

    @After
    fun stop() = server.stop()

    private fun station(name: String, number: Int) =
        Location(name, Location.TYP_STATION, stationNumber = number, remoteId = "A=1@O=$name@L=$number@")

    /** Registers the push user and subscribes a morning interval on the server. */
    private suspend fun subscribeInterval(): IntervalPushAbo {
        assertTrue(SimplePushRegistrationHandler().changeRegistrationOnServer(context, null, "token-1", true))
        val begin = Timestamp(ZonedDateTime.of(2026, 12, 14, 7, 30, 0, 0, ZoneId.systemDefault()))
        val params = RequestParams2(station("Hauptbahnhof", 9000001), station("Rathaus", 9000003), begin, false)
        params.setRequestType(RequestParams2.RequestType.INTERVAL_PUSH)
        val abo = IntervalPushAbo(params)
        TalnolorSubscriptionRequest.subscribe(context, abo)
        return abo
    }

    /** Taps the notification's "pause today" action for [sid] and waits for its work to end. */
    private fun pauseFromNotification(sid: String): WorkInfo {
        context.sendBroadcast(
            Intent()
                .putExtra(PushAbo.INTENT_EXTRA_SID, sid)
                .putExtra("notification_id", 3)
                .setClassName(context, "de.talnolor.notification.service.PushNotificationReceiver")
                .setAction("de.talnolor.notification.NotificationAction.PAUSE_NOTIFICATION_TODAY")
        )
        shadowOf(Looper.getMainLooper()).idle()
        val tag = PushNotificationReceiver.PauseSubscriptionWorker::class.java.name
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            val info = WorkManager.getInstance(context).getWorkInfosByTag(tag).get().singleOrNull()
            if (info != null && info.state.isFinished) return info
            check(System.currentTimeMillis() < deadline) { "the pause work did not finish: $info" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private suspend fun serverStatus(abo: PushAbo): PushAbo.Status {
        val userId = PushRegistrationHandler.getInstance().getUserId(context)
        return TalnolorSubscriptionRequest.getSubscriptionDetails(context, userId, listOf(abo.id)).pushAbos.single().status
    }

    private suspend fun stored(id: String) = withContext(Dispatchers.IO) { PushRepository.instance.findAbo(id) }

    @Test
    fun pauseTodayFromTheNotificationPausesTheSubscriptionThereAndHere() = runBlocking {
        val abo = subscribeInterval()
        PushRepository.instance.saveAll(listOf(abo))

        assertEquals(WorkInfo.State.SUCCEEDED, pauseFromNotification(abo.id).state)

        assertEquals(PushAbo.Status.SNOOZED_TODAY, serverStatus(abo))
        assertTrue(stored(abo.id)!!.isPaused)
    }

    @Test
    fun aSubscriptionNotKeptHereIsLeftRunning() = runBlocking {
        val abo = subscribeInterval()

        assertEquals(WorkInfo.State.FAILED, pauseFromNotification(abo.id).state)

        assertEquals(PushAbo.Status.ACTIVE, serverStatus(abo))
    }
}
