/*
 * Builds and sends the server request that creates or updates one push subscription, then writes
 * the server's id back into the abo. invokeRequest picks one subscription body by the abo's type
 * (interval, journey, connection, region or line), attaches the active channels and default
 * options, and sends SUBSCR_CREATE when the abo has no id yet or SUBSCR_UPDATE otherwise. execute
 * instead hands the abo and user to TalnolorSubscriptionRequest.applyChannelSubscription.
 * Unsupported abo types, and journey or connection abos missing their date or handle, throw
 * IllegalArgumentException.
 */
package ellazo

import android.content.Context
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.LinePushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.RegionPushAbo
import de.talnolor.data.Timestamp
import java.io.IOException
import kotlin.Unit

class SubscribeCallback(private val context: Context, private val abo: PushAbo, private val userId: String) :
    TalnolorSubscriptionRequest.RequestAction<Unit> {

    override fun execute() {
        // Delegates entirely to applyChannelSubscription with the stored abo and user id.
        TalnolorSubscriptionRequest.applyChannelSubscription(abo, userId)
    }

    @Throws(IOException::class)
    override suspend fun invokeRequest() {
        // Set all subscription attributes
        val subscribedChannelIds = abo.subscribedChannelIds
        val activeSubscribedChannels = SubscriptionUtils.getActiveChannels(context, subscribedChannelIds)
        val reqFac = HciClientConfig.createOptionRequest(context)

        var connectionSubscription: HciSubscrCon? = null
        var jhSubscription: JourneySubscription? = null
        var statisticsSubscription: StatisticsSubscription? = null
        var intervalSubscription: SubscriptionInterval? = null
        // True only for interval abos; used below to choose nPass.
        val nonJourneyTrain = abo is IntervalPushAbo
        if (abo is IntervalPushAbo) {
            connectionSubscription = null
            jhSubscription = null
            // Interval abos send only the interval body built from the abo and its monitor flags.
            intervalSubscription = reqFac.createIntervalAbo(abo, SubscriptionRequestFactory.parseMonitorFlags(abo))
        } else if (abo is JourneyPushAbo) {
            val pushAbo: JourneyPushAbo = abo
            val monitorFlags = SubscriptionRequestFactory.parseMonitorFlags(abo)
            val notifyCfg = SubscriptionRequestFactory.toNotifyConfig(abo).toHysteresis()
            val journeyDepartureTime = pushAbo.journeyDepartureTime
                ?: throw IllegalArgumentException("departure time must not be null")
            val timeInfo = ServiceDays(ConfigUtils.formatDate(journeyDepartureTime))
            // The service days start on the departure date; with repetition they end at
            // timetableEnd (or stay open when that is null) on the selected days, without it they
            // end on the same date, covering one day.
            if (pushAbo.isRepetitionSet) {
                timeInfo.endDate = pushAbo.timetableEnd?.let { ConfigUtils.formatDate(it) }
                timeInfo.selectedDays = SubscriptionRequestFactory.buildRepetitionConfig(pushAbo)
            } else {
                timeInfo.endDate = ConfigUtils.formatDate(journeyDepartureTime)
            }
            // A journey without handle data is rejected before anything is sent.
            val jid = pushAbo.journey.handle?.data ?: throw IllegalArgumentException("journey handle data is required")
            jhSubscription = JourneySubscription(
                timeInfo,
                jid,
                pushAbo.journeyArrivalLocation?.toHciLocation(),
                pushAbo.journeyDepartureLocation?.toHciLocation(),
                notifyCfg,
                monitorFlags,
                aTime = pushAbo.journeyArrivalTime?.let { ConfigUtils.formatRelativeTime(it, journeyDepartureTime, true) },
                dTime = ConfigUtils.formatTime(journeyDepartureTime, true)
            )

            connectionSubscription = null
            intervalSubscription = null
            statisticsSubscription = null
        } else if (abo is ConnectionPushAbo) {
            val monitorFlags = SubscriptionRequestFactory.parseMonitorFlags(abo)
            val notifyCfg = SubscriptionRequestFactory.toNotifyConfig(abo).toHysteresis()
            // Connection abos use the request date from their search parameters and follow the
            // same one-day or repeating date rule as journeys.
            val conDate = abo.reqParams.date ?: throw IllegalArgumentException("connection date must not be null")
            val timeInfo = ServiceDays(ConfigUtils.formatDate(conDate))
            if (abo.isRepetitionSet) {
                timeInfo.endDate = abo.timetableEnd?.let { ConfigUtils.formatDate(it) }
                timeInfo.selectedDays = SubscriptionRequestFactory.buildRepetitionConfig(abo)
            } else {
                timeInfo.endDate = ConfigUtils.formatDate(conDate)
            }
            val reconstructionKey = abo.connection.reconstructionKey
            // The connection is identified by its reconstruction key, sent with the hysteresis and
            // monitor flags.
            connectionSubscription = HciSubscrCon(timeInfo, reconstructionKey, hysteresis = notifyCfg, monitorFlags = monitorFlags)
            jhSubscription = null
            intervalSubscription = null
            statisticsSubscription = null
        } else if (abo is RegionPushAbo) {
            val skipCancelledTour = SubscriptionRequestFactory.parseMonitorFlags(abo)
            // Region abos send a statistics body with the monitor flags in its second slot and the
            // region id; the other three bodies stay null.
            statisticsSubscription = StatisticsSubscription(null, skipCancelledTour, null, abo.regionId)
        } else if (abo is LinePushAbo) {
            // The filter matches the line name with matchMode, or FilterMode.INC when that is
            // null.
            val jFilter = JourneyFilter(
                JourneyFilterType.PID,
                abo.matchMode ?: FilterMode.INC,
                abo.name
            )
            // Line abos get service days dated from Timestamp(0), with the selected weekdays
            // passed through joinBooleans.
            val upToTimeInfo =
                ServiceDays(ConfigUtils.formatDate(Timestamp(0)), selectedWeekdays = SubscriptionRequestFactory.joinBooleans(abo.selectedWeekdays))
            // A begin time is set only when firstPart exists, and an end time only when secondPart
            // also exists, formatted relative to firstPart.
            abo.firstPart?.let {
                upToTimeInfo.beginTime = ConfigUtils.formatTime(it, false)
                abo.secondPart?.let { endTime -> upToTimeInfo.endTime = ConfigUtils.formatRelativeTime(endTime, it, false) }
            }
            statisticsSubscription = StatisticsSubscription(listOf(jFilter), null, upToTimeInfo)
        } else {
            throw IllegalArgumentException("Push Type not Supported")
        }

        val channels = activeSubscribedChannels.map { ch2: Channel -> HciSubscriptionChannel(ch2.id) }
        // If the abo is newly created, we only get an ABO-ID from the server once we send the request
        // If an ID already exists, we have to update it instead
        val createRequest: SearchRequestWrapper
        if (abo.id == "") {
            // For nPass, a connection abo without repetition sends 1 and a repeating one 0, an
            // interval abo 0, and any other type null; for example, a one-off ConnectionPushAbo
            // gives nPass = 1.
            val skipCancellations =
                if (abo is ConnectionPushAbo) (if (!abo.isRepetitionSet) 1 else 0)
                else if (nonJourneyTrain) 0
                else null
            val subscription = HciSubscriptionCreateRequest(
                userId,
                channels,
                connectionSubscription,
                intervalSubscription,
                jhSubscription,
                null,
                statisticsSubscription,
                nPass = skipCancellations
            ).apply {
                baim = reqFac.isBaimAbo(abo)
            }

            createRequest = SearchRequestWrapper(subscription, HciServiceMethod.SUBSCR_CREATE)
        } else {
            val skipCancellations =
                if (abo is ConnectionPushAbo) (if (!abo.isRepetitionSet) 1 else 0)
                else if (nonJourneyTrain) 0
                else null
            // The update path parses the stored id with toInt, so it expects the id in decimal
            // digits.
            val updateRequest = SubscrUpdateRequest(
                abo.id.toInt(),
                userId,
                channels,
                connectionSubscription,
                intervalSubscription,
                jhSubscription,
                statSubscr = statisticsSubscription,
                nPass = skipCancellations,
            ).apply {
                baim = reqFac.isBaimAbo(abo)
            }
            createRequest = SearchRequestWrapper(updateRequest, HciServiceMethod.SUBSCR_UPDATE)
        }
        // Default options are attached to whichever wrapper was built, create or update.
        createRequest.cfg = HciRequestFactory.createDefaultOptions()

        // Create request
        val hciRequest = reqFac.createRequest(listOf(createRequest))

        // Execute request
        val response = HciCommunicator(context).executeRequest(hciRequest) as HciResponse

        // Process response
        val newId = ResultUtils.extractStringResult(response)
        // Storing the returned id in the abo makes a later call on the same abo take the update
        // path.
        abo.id = newId
    }
}

/** Returns the abo's notify settings as the subscription's hysteresis sends them; -1 (unset) is left out. */
internal fun NotifyConfig.toHysteresis() = Hysteresis(
    minDeviationInterval = initDelay.takeIf { it != -1 },
    notificationStart = leadTime.takeIf { it != -1 },
    notifyDepartureWithoutRT = depDelay,
)
