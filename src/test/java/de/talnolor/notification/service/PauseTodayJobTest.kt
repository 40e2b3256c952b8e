package de.talnolor.notification.service

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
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
import de.talnolor.main.HciServerRule
import de.talnolor.notification.registration.PushRegistrationHandler
import com.google.firebase.messaging.RemoteMessage
import de.talnolor.firebase.messaging.MessagingService
import de.talnolor.main.AppLaunch
import ellazo.RequestParams2
import ellazo.TalnolorSubscriptionRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * A push notification's "pause today" action (the intent PushMessageHandler puts on the notification of
 * an interval's message that the running app received) reaches PushNotificationReceiver through the
 * manifest; its work pauses the interval subscription on the journey-planner stand-in and marks it
 * paused here.
 */
@RunWith(RobolectricTestRunner::class)
class PauseTodayJobTest {

    @get:Rule
    val planner = HciServerRule()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // AppInitializer sets WorkManager up once a process; the test JVM starts the app once a test,
        // so this start gets its own WorkManager, as a new process would, in the app's named process
        // (WorkManager runs work at once only there).
        ShadowApplication.setProcessName(context.packageName)
        val config = Configuration.Builder().setDefaultProcessName(context.packageName).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(config.taskExecutor)))
        // The push database outlives one test's app in this JVM: start with no subscription kept here.
        runBlocking(Dispatchers.IO) { PushDatabase.getInstance(context).getPushDao().deleteAllAbos() }
    }

    private fun station(name: String, number: Int) =
        Location(name, Location.TYP_STATION, stationNumber = number, remoteId = "A=1@O=$name@L=$number@")

    /** Subscribes a morning interval on the server for the push user that the app's start registered. */
    private suspend fun subscribeInterval(): IntervalPushAbo {
        AppLaunch.pushUser()
        val begin = Timestamp(ZonedDateTime.of(2026, 12, 14, 7, 30, 0, 0, ZoneId.systemDefault()))
        val params = RequestParams2(station("Hauptbahnhof", 9000001), station("Rathaus", 9000003), begin, false)
        params.setRequestType(RequestParams2.RequestType.INTERVAL_PUSH)
        val abo = IntervalPushAbo(params)
        TalnolorSubscriptionRequest.subscribe(context, abo)
        return abo
    }

    /** Returns the "pause today" action's broadcast for [sid], as the notification holds it. */
    private fun pauseIntent(sid: String) = Intent()
        .putExtra(PushAbo.INTENT_EXTRA_SID, sid)
        .putExtra("notification_id", 3)
        .setClassName(context, "de.talnolor.notification.service.PushNotificationReceiver")
        .setAction("de.talnolor.notification.NotificationAction.PAUSE_NOTIFICATION_TODAY")

    /** Waits for the pause work that the action started to end. */
    private fun pauseWork(): WorkInfo {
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
        AppLaunch.start()
        val abo = subscribeInterval()
        // the interval's message reaches the app's messaging service, which fetches the subscription
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("appInfo", "3"); putString("sid", abo.id); putString("message", "07:30 is 5 minutes late")
        }))
        val deadline = System.currentTimeMillis() + 20_000
        while (stored(abo.id) == null || service.messageWakeLock.isHeld) {
            check(System.currentTimeMillis() < deadline) { "the subscription was not fetched" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tapped = Timestamp()

        // its second action is "pause today"
        notification.actions[1].actionIntent.send()
        assertEquals(WorkInfo.State.SUCCEEDED, pauseWork().state)

        assertEquals(PushAbo.Status.SNOOZED_TODAY, serverStatus(abo))
        // paused here until the next day begins
        val limit = stored(abo.id)!!.pauseLimit!!
        assertTrue(limit > tapped)
        assertEquals(limit.withTime(0), limit)
        assertTrue(limit.daysSince1980() - tapped.daysSince1980() in 1..2)
    }

    @Test
    fun aSubscriptionNotKeptHereIsLeftRunning() = runBlocking {
        val abo = subscribeInterval()

        context.sendBroadcast(pauseIntent(abo.id))
        assertEquals(WorkInfo.State.FAILED, pauseWork().state)

        assertEquals(PushAbo.Status.ACTIVE, serverStatus(abo))
    }
}
