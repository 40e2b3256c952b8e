package ellazo

import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import hciserver.HciServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The push subscription service (the Subscr* methods) against the journey-planner stand-in: the
 * app's request bodies in frames of its request factory, posted by HciCommunicator and read back
 * with the subscription service's RequestBuilder.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionServerTest {

    private lateinit var server: HciServer
    private lateinit var communicator: HciCommunicator

    @Before
    fun start() {
        server = HciServer(HciServer.timetableFile(), "talnolor-local", null).start(0)
        SettingsHelper.setPref("hci_url_override_enable", "1")
        SettingsHelper.setPref("hci_url_override_url", "localhost:${server.port()}/gate")
        communicator = HciCommunicator(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = server.stop()

    private val factory: HciInterfaceImpl by lazy {
        val auth = HciInterfaceAuthentication().apply { setType("AID"); setAid("talnolor-local") }
        val client = HciInterfaceClient().apply { clientID = "TALNOLOR"; appname = "Talnolor"; versionCode = 1 }
        HciInterfaceImpl("1.57", "deu", auth, HciInterfaceConfiguration(), client)
    }

    private fun call(body: HciRequest2, method: HciServiceMethod): HciResultBase? {
        val request = factory.buildRequestWithTasks(
            listOf(SearchRequestWrapper(body, method, HciRequestFactory.createDefaultOptions(), "0"))
        )
        val response = runBlocking { communicator.executeRequest(request) }
        RequestBuilder.checkResponse(response)
        RequestBuilder.checkErrors(response)
        return response.serviceResults[0].res
    }

    @Test
    fun aConnectionSubscriptionIsCreatedOnTheUsersChannelFoundAndDeleted() {
        call(SubscrUserCreateRequest(userId = "u-1"), HciServiceMethod.SUBSCR_USER_CREATE)
        val created = call(
            ChannelCreate(ChannelType.ANDROID, "u-1", listOf(SubscriptionType.DETAILS_CONNECTION), "token-1", "Phone"),
            HciServiceMethod.SUBSCR_CHANNEL_CREATE
        ) as SubscrChannelCreateResult
        val channel = created.channel!!
        assertEquals(ChannelType.ANDROID, channel.type)
        assertEquals("token-1", channel.accountId)

        val subscribe = factory.buildRequestWithTasks(listOf(SearchRequestWrapper(
            HciSubscriptionCreateRequest(
                "u-1", listOf(Channel2(channel.channelId)),
                conSubscr = HciSubscrCon(ServiceDays("20261214", endDate = "20261214"), "T|Hauptbahnhof|Rathaus")
            ),
            HciServiceMethod.SUBSCR_CREATE, HciRequestFactory.createDefaultOptions(), "0"
        )))
        val id = RequestBuilder.extractId(runBlocking { communicator.executeRequest(subscribe) })

        val found = call(SubscrSearchRequest("u-1"), HciServiceMethod.SUBSCR_SEARCH) as SubscriptionSearchResult
        assertEquals(listOf(id), found.conSubscrL.map { it.subscrId.toString() })
        assertEquals(listOf(channel.channelId), found.conSubscrL.single().channels.map { it.channelId })

        call(SubscriptionDelete(id.toInt(), "u-1"), HciServiceMethod.SUBSCR_DELETE)
        val after = call(SubscrSearchRequest("u-1"), HciServiceMethod.SUBSCR_SEARCH) as SubscriptionSearchResult
        assertEquals(emptyList<SubscrResultCon>(), after.conSubscrL)
    }

    @Test
    fun deletingTheChannelOfAnUnknownUserFailsAsAnUnknownUser() {
        val result = call(ChannelDelete("C1", "nobody"), HciServiceMethod.SUBSCR_CHANNEL_DELETE) as SubscrChannelDeleteResult

        val error = assertThrows(ServiceException::class.java) { RequestBuilder.throwResultError(result.result, "Result error") }

        assertEquals(-9, error.code)
    }
}
