/*
 * Runs the push subscription calls end to end against the planner that HciServerRule provides. One
 * test creates a user, then a channel for that user, then an interval subscription on that
 * channel, and finally searches for it and deletes it. The other test switches a channel off and
 * deletes it. Each request is either built whole by the SubscriptionRequestFactory or made by
 * wrapping a service body with frame, and it is posted through send. Every test creates its user
 * first, because each later request names that user id.
 */
package ellazo

import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.main.HciServerRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Push subscription service (the Subscr* methods) against the journey-planner stand-in: the
 * requests that the app's SubscriptionRequestFactory (from HciClientConfig) builds, posted by
 * HciCommunicator and read back with the subscription service's ResultUtils.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionServerTest {

    /**
     * As a JUnit rule, the planner's setup and teardown wrap every test method.
     */
    @get:Rule
    val planner = HciServerRule()
    /**
     * Both fields are assigned in start before each test, so reading them in a field initializer
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var communicator: HciCommunicator
    private lateinit var factory: SubscriptionRequestFactory

    @Before
    fun start() {
        communicator = HciCommunicator(RuntimeEnvironment.getApplication())
        factory = HciClientConfig.createOptionRequest(RuntimeEnvironment.getApplication())
    }

    /**
     * Blocks on the suspending executeRequest, and the two ResultUtils checks throw on an empty or
     * failed answer before index 0 is read. Callers get only the first service result and cast it
     * to the type they expect.
     */
    private fun send(request: HciRequest): HciResultBase? {
        val response = runBlocking { communicator.executeRequest(request) }
        ResultUtils.checkResultNotEmpty(response)
        ResultUtils.checkNoServiceErrors(response)
        return response.serviceResults[0].res
    }

    /**
     * Wraps one body and its method, with default options and the id "0", into a batch holding a
     * single entry, which matches send reading only index 0.
     */
    private fun frame(body: HciServiceRequest, method: HciServiceMethod) = factory.createRequest(
        listOf(SearchRequestWrapper(body, method, HciRequestFactory.createDefaultOptions(), "0"))
    )

    /**
     * The remoteId embeds the name and number, so each station built here has its own id.
     */
    private fun station(name: String, number: Int) =
        Location(name, Location.TYP_STATION, stationNumber = number, remoteId = "A=1@O=$name@L=$number@")

    @Test
    fun anIntervalSubscriptionIsCreatedOnTheUsersChannelFoundAndDeleted() {
        send(frame(SubscrUserCreateRequest(userId = "u-1"), HciServiceMethod.SUBSCR_USER_CREATE))
        // The channel asks for the DETAILS_INTERVAL category, and the checks below expect it back
        // as subscription type DETAILS_INTERVAL on an ANDROID channel.
        val channel = (send(factory.createChannel("u-1", "token-1", arrayListOf(ContentItem.ItemCategory.DETAILS_INTERVAL), "Phone", "de"))
            as SubscrChannelCreateResult).channel!!
        assertEquals(ChannelType.ANDROID, channel.type)
        assertEquals(listOf(SubscriptionType.DETAILS_INTERVAL), channel.subscrTypes)

        // Built in the system zone, so 07:30:00 local is written as the server time "073000",
        // checked below, whatever the host's zone.
        val begin = Timestamp(ZonedDateTime.of(2026, 12, 14, 7, 30, 0, 0, ZoneId.systemDefault()))
        val params = RequestParams2(station("Hauptbahnhof", 9000001), station("Rathaus", 9000003), begin, false)
        params.setRequestType(RequestParams2.RequestType.INTERVAL_PUSH)
        val interval = factory.createIntervalAbo(IntervalPushAbo(params), listOf(MonitorFlag.AF))
        // Skips send and reads the answer as a plain string id, which is compared with the search
        // results below.
        val id = ResultUtils.extractStringResult(runBlocking {
            communicator.executeRequest(frame(HciSubscriptionCreateRequest("u-1", listOf(HciSubscriptionChannel(channel.channelId)),
                intvlSubscr = interval), HciServiceMethod.SUBSCR_CREATE))
        })

        // Mapping the ids and comparing them with a one-element list proves the search finds
        // exactly the created subscription and nothing else.
        val found = (send(frame(SubscrSearchRequest("u-1"), HciServiceMethod.SUBSCR_SEARCH)) as SubscriptionSearchResult).intvlSubscrL
        assertEquals(listOf(id), found.map { it.subscrId.toString() })
        assertEquals("Hauptbahnhof", found.single().depLoc.name)
        assertEquals("Rathaus", found.single().arrLoc.name)
        assertEquals("073000", found.single().time)

        send(factory.deleteSubscription("u-1", id))
        assertEquals(emptyList<SubscrResultInterval>(),
            (send(frame(SubscrSearchRequest("u-1"), HciServiceMethod.SUBSCR_SEARCH)) as SubscriptionSearchResult).intvlSubscrL)
    }

    @Test
    fun theUsersChannelIsSwitchedOffAndDeleted() {
        send(frame(SubscrUserCreateRequest(userId = "u-2"), HciServiceMethod.SUBSCR_USER_CREATE))
        // The channel is created with no categories and a null language.
        val created = (send(factory.createChannel("u-2", "token-2", arrayListOf(), "Phone", null)) as SubscrChannelCreateResult).channel!!

        // Turns the channel back into an editable config, switches it off and adds a single SILENT
        // option with the value "1". The update answer must report the channel inactive with
        // exactly that option.
        val off = ResultUtils.convertNotificationConfig(created).apply {
            isEnabled = false
            setTypedValues(listOf(ContentItem.TypedValue2(ChannelOptionType.constantValue("SILENT"), "1")))
        }
        val updated = (send(factory.updateChannel("u-2", off)) as ChannelUpdateResult).channel!!
        assertFalse(updated.active)
        assertEquals(listOf(ChannelOptionType.SILENT), updated.options.map { it.type })

        send(factory.deleteChannel("u-2", created.channelId))
        // The second delete of the same id passes send's checks, yet its result carries an error,
        // which throwForError raises as a ServiceException with code -10.
        val gone = send(factory.deleteChannel("u-2", created.channelId)) as SubscrChannelDeleteResult
        val error = assertThrows(ServiceException::class.java) { ResultUtils.throwForError(gone.result, "Result error") }
        assertEquals(-10, error.code)
    }
}
