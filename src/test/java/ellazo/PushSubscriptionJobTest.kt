package ellazo

import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.notification.registration.PushRegistrationHandler
import hciserver.HciServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The push subscription job against the journey-planner stand-in: the app registers its push user and
 * channel, subscribes an interval and reads it back through the subscription API (TalnolorSubscriptionRequest).
 */
@RunWith(RobolectricTestRunner::class)
class PushSubscriptionJobTest {

    private lateinit var server: HciServer
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        SettingsHelper.setPref("hci_url_override_enable", "1")
        SettingsHelper.setPref("hci_url_override_url", "localhost:${server.port()}/gate")
    }

    @After
    fun stop() = server.stop()

    private fun station(name: String, number: Int) =
        Location(name, Location.TYP_STATION, stationNumber = number, remoteId = "A=1@O=$name@L=$number@")

    @Test
    fun anIntervalSubscriptionIsSentOnTheRegisteredChannelAndReadBack() = runBlocking {
        val registered = SimplePushRegistrationHandler().changeRegistrationOnServer(context, null, "token-1", true)
        assertTrue(registered)
        val userId = PushRegistrationHandler.getInstance().getUserId(context)
        val channel = PushChannelStorage.loadChannelRecord(userId)!!
        assertEquals("token-1", channel.details)

        val begin = Timestamp(ZonedDateTime.of(2026, 12, 14, 7, 30, 0, 0, ZoneId.systemDefault()))
        val params = RequestParams2(station("Hauptbahnhof", 9000001), station("Rathaus", 9000003), begin, false)
        params.setRequestType(RequestParams2.RequestType.INTERVAL_PUSH)
        val abo = IntervalPushAbo(params)
        TalnolorSubscriptionRequest.subscribe(context, abo)
        assertEquals(listOf(channel.id), abo.subscribedChannelIds)

        val ids = TalnolorSubscriptionRequest.getSubscriptionIds(context)
        assertEquals(listOf(abo.id), ids)
        val read = TalnolorSubscriptionRequest.getSubscriptionDetails(context, userId, ids).pushAbos.single() as IntervalPushAbo
        assertEquals(abo.id, read.id)
        assertEquals("Hauptbahnhof", read.reqParams.start?.name)
        assertEquals("Rathaus", read.reqParams.target?.name)
    }

    @Test
    fun detailsWithoutARegisteredUserAreRefusedBeforeAnyRequest() {
        val error = assertThrows(ServiceException::class.java) {
            runBlocking { TalnolorSubscriptionRequest.getSubscriptionDetails(context, "nobody", listOf("1")) }
        }
        assertEquals(-4, error.code)
    }
}
