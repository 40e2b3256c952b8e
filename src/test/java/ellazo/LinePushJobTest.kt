package ellazo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import de.talnolor.data.LinePushAbo
import de.talnolor.data.Timestamp
import de.talnolor.main.AppLaunch
import de.talnolor.main.HciServerRule
import de.talnolor.notification.registration.PushRegistrationHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZonedDateTime

/**
 * Line push job against the journey-planner stand-in: the line page's schedule for a line becomes one
 * line abo per daily time range on the server (PushAboManager), the page reads them back (subscribing again those that
 * run out within 100 days), and an unsubscribe removes them.
 */
@RunWith(RobolectricTestRunner::class)
class LinePushJobTest {

    @get:Rule
    val planner = HciServerRule()
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Every list passed to updateSubscriptions is kept in call order, so heard.last() is always
     * the result of the latest refresh.
     */
    private val heard = ArrayList<QueryParamList>()
    /**
     * Push switches and snackbar texts are recorded in the order they come, each with its own
     * prefix, so one list shows their sequence.
     */
    private val switched = ArrayList<String>()

    private val page = object : PushAboManager.Callback {
        override fun showSnackbar(text: String) {
            switched.add("message $text")
        }

        override fun enablePush(token: String) {
            switched.add("on $token")
        }

        override fun disablePush(token: String) {
            switched.add("off $token")
        }

        override fun updateSubscriptions(resulting: QueryParamList, showLine: String?) {
            heard.add(resulting)
        }
    }

    /**
     * The registry is set to RESUMED once and never moved, so the manager always sees its owner as
     * resumed.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun aLineScheduleIsSubscribedPerTimeRangeReadBackAndRemoved() = runBlocking {
        AppLaunch.pushUser()
        val manager = PushAboManager(context, page, owner)
        manager.refreshAbosForSubscription(null)
        // No abo has been made for this user yet, so the first read gives an empty list.
        assertEquals(emptyList<Any>(), heard.last().entries)

        // Two time ranges, 07:00 to 09:00 and 16:00 to 18:30, give two abos, and the call returns
        // that count.
        assertEquals(2, manager.updateAbosForNode("S1", "1;1111100;07:00;09:00;16:00;18:30"))
        manager.refreshAbosForSubscription("S1")
        // The sort puts the 07:00 range first, which the index and order checks below rely on.
        val lines = heard.last().filterAndSort("S1")
        assertEquals(2, lines.size)
        // The weekday digits 1111100 become one flag each: five set, then two clear.
        val workdays = booleanArrayOf(true, true, true, true, true, false, false)
        assertArrayEquals(workdays, lines[0].selectedWeekdays)
        assertEquals(listOf("07:00", "16:00"), lines.map { it.firstPart?.formatHourMinute() })
        assertEquals(listOf("09:00", "18:30"), lines.map { it.secondPart?.formatHourMinute() })

        // Removal returns how many abos it deleted, here both of the schedule's two.
        assertEquals(2, manager.removeAbosForNode("S1"))
        manager.refreshAbosForSubscription(null)
        assertEquals(emptyList<Any>(), heard.last().entries)
        // Subscribing switched push on for S1 and removing switched it off; no snackbar text came
        // in between.
        assertEquals(listOf("on S1", "off S1"), switched)
    }

    /** A manager once the line page's workday schedule for S1, two time ranges, became its two line abos on the server. */
    private suspend fun managerWithTwoS1Abos(): PushAboManager {
        AppLaunch.pushUser()
        val manager = PushAboManager(context, page, owner)
        manager.refreshAbosForSubscription(null)
        manager.updateAbosForNode("S1", "1;1111100;07:00;09:00;16:00;18:30")
        // The second refresh makes heard.last() hold the two new abos.
        manager.refreshAbosForSubscription(null)
        return manager
    }

    @Test
    fun aNarrowerScheduleReusesTheFirstAboAndRemovesTheRest() = runBlocking {
        val manager = managerWithTwoS1Abos()
        // After the sort, index 0 is the abo with the 07:00 range.
        val firstId = heard.last().filterAndSort("S1")[0].lineId

        // The new schedule has one range on the last two weekdays, so only one abo is counted.
        assertEquals(1, manager.updateAbosForNode("S1", "1;0000011;10:00;12:00"))
        manager.refreshAbosForSubscription(null)
        val line = heard.last().filterAndSort("S1").single()
        // The same id shows that the first abo was changed in place and the second one was
        // deleted.
        assertEquals(firstId, line.lineId)
        assertArrayEquals(booleanArrayOf(false, false, false, false, false, true, true), line.selectedWeekdays)
        assertEquals("10:00", line.firstPart?.formatHourMinute())
        assertEquals("12:00", line.secondPart?.formatHourMinute())
    }

    /** The server ends [abo] [days] days from now, as a server ends repeated subscriptions. */
    private suspend fun endOnServer(abo: LinePushAbo, days: Long) {
        // The service days start today and carry the abo's weekday flags, joined by joinBooleans.
        val serviceDays = ServiceDays(ConfigUtils.formatDate(Timestamp()), selectedWeekdays = SubscriptionRequestFactory.joinBooleans(abo.selectedWeekdays))
        serviceDays.endDate = ConfigUtils.formatDate(Timestamp(ZonedDateTime.now().plusDays(days)))
        val line = StatisticsSubscription(listOf(JourneyFilter(JourneyFilterType.PID, FilterMode.INC, abo.name)), null, serviceDays)
        // The abo's lineId must be a numeric string, since toInt throws on anything else.
        val update = SubscrUpdateRequest(abo.lineId.toInt(), PushRegistrationHandler.getInstance().getUserId(context), statSubscr = line)
        val factory = HciClientConfig.createOptionRequest(context)
        // The SUBSCR_UPDATE goes straight to the server without the manager, so the manager's own
        // state does not change.
        HciCommunicator(context).executeRequest(factory.createRequest(listOf(SearchRequestWrapper(update, HciServiceMethod.SUBSCR_UPDATE, HciRequestFactory.createDefaultOptions()))))
    }

    /** Reading the line abos subscribes again one whose end on the server is fewer than 100 days away; a later end stays. */
    @Test
    fun aLineAboRunningOutIsSubscribedAgainWhenTheAbosAreRead() = runBlocking {
        val manager = managerWithTwoS1Abos()
        // The destructuring takes the first two abos in sorted order: the 07:00 range as soon and
        // the 16:00 range as later.
        val (soon, later) = heard.last().filterAndSort("S1")
        endOnServer(soon, 30)
        endOnServer(later, 200)

        // The first read finds the near end and subscribes again; the second read lists what that
        // left on the server.
        manager.refreshAbosForSubscription(null)
        manager.refreshAbosForSubscription(null)
        val lines = heard.last().filterAndSort("S1").associateBy { it.lineId }
        assertNull("subscribed again", lines.getValue(soon.lineId).endDate)
        // Both sides are formatted as dates, so only the day is compared and not the time of day.
        assertEquals(ConfigUtils.formatDate(Timestamp(ZonedDateTime.now().plusDays(200))), ConfigUtils.formatDate(lines.getValue(later.lineId).endDate!!))
    }
}
