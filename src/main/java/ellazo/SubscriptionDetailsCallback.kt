/*
 * Loads the details of a user's push subscriptions and turns them into app-side abo objects.
 * invokeRequest needs a stored channel record for userId. It then sends one batch holding a
 * SUBSCR_SEARCH request followed by one SUBSCR_DETAILS request per id in aboIds. The response is
 * walked twice. The first pass maps connection, interval, journey and statSubscr details to
 * PushAbo subclasses and copies the shared fields; the second pass collects RSS subscriptions.
 * Both lists and a TripSearchResults built from the same response are returned together in a
 * SubscriptionDetailsBundle.
 */
package ellazo

import android.content.Context
import com.google.gson.JsonObject
import de.talnolor.common.R
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.LinePushAbo
import de.talnolor.data.Journey
import de.talnolor.data.Location
import de.talnolor.data.PushAbo
import de.talnolor.data.RegionPushAbo
import de.talnolor.data.Timestamp

class SubscriptionDetailsCallback(
    private val userId: String,
    private val context: Context,
    private val aboIds: List<String>,
) : TalnolorSubscriptionRequest.RequestAction<SubscriptionDetailsBundle> {

    override fun execute() {}

    override suspend fun invokeRequest(): SubscriptionDetailsBundle {
        val user = PushChannelStorage.loadChannelRecord(userId)
        // With no stored channel record for this user, nothing is sent: the call throws
        // ServiceException with code -4 and the localized not-set-up message.
        if (user == null) {
            val messageStringRes = context.resources.getString(R.string.haf_error_push_not_set_up)
            throw ServiceException(-4, messageStringRes)
        }
        val requestFactory = HciClientConfig.createOptionRequest(context)
        // The record's id goes into every details request as the user token, next to the plain
        // userId.
        val userToken = user.id
        val search = SubscrSearchRequest(userId)
        // The search request goes first, then one details request per id; if aboIds is empty, the
        // batch holds only the search.
        val requestWrappers = arrayListOf(
            SearchRequestWrapper(search, HciServiceMethod.SUBSCR_SEARCH, HciRequestFactory.createDefaultOptions())
        )
        for (aboId in aboIds) {
            // Each id must parse as a decimal Int, e.g. "42"; a non-numeric id throws
            // NumberFormatException before anything is sent.
            val request = SubscrDetailsRequest(Integer.parseInt(aboId), userId, userToken)
            val wrapper = SearchRequestWrapper(request, HciServiceMethod.SUBSCR_DETAILS, HciRequestFactory.createDefaultOptions())
            requestWrappers.add(wrapper)
        }
        val mapRequest = requestFactory.createRequest(requestWrappers)
        // A new HciCommunicator is built from the context on each call; this class does not
        // receive one through its constructor.
        val communicator = HciCommunicator(context)
        val response = communicator.executeRequest(mapRequest)
        ResultUtils.checkResultNotEmpty(response)
        ResultUtils.logResponse(response)
        val abos: MutableList<PushAbo> = ArrayList()
        for (frame in response.results) {
            // Frames of any other result type are skipped by the safe cast.
            val result = frame.res as? SubscriptionDetailsResult ?: continue
            // A details frame with a non-OK status goes to throwForError, which is expected to
            // end the whole load.
            if (result.result.resultCode != ResultStatus.OK) {
                ResultUtils.throwForError(result.result, "Result error")
            }
            // A details frame without details yields no abo and raises no error.
            val r = result.details ?: continue
            var abo: PushAbo? = null
            // The branches are tested in the order connection, interval, journey, statSubscr, so a
            // frame carrying several of them is mapped by the first non-null one only.
            if (r.conSubscr != null) {
                val conn = r.conSubscr!!
                val params = RequestParams2.getRequestParamsFromReconstruction(conn.ctxRecon)
                // The connection abo starts from an empty JsonConnection; its request params are
                // rebuilt from ctxRecon.
                abo = ConnectionPushAbo(JsonConnection(JsonObject()), params)
                abo.selectedWeekdays = ResultUtils.parseWeekdayFlags(conn.serviceDays)
                abo.addMonitorFlags(ResultUtils.joinEnumNames(conn.monitorFlags))
                if (conn.hysteresis != null) {
                    ResultUtils.applyNotifySettings(abo, conn.hysteresis!!)
                }
            } else if (r.intvlSubscr != null) {
                val interval = r.intvlSubscr!!
                // toLocation is an extension function, called here with a null CommonData
                // receiver.
                val departure = (null as CommonData?).toLocation(interval.departureLocation)
                val arrival = (null as CommonData?).toLocation(interval.arrivalLocation)
                // via always has VIA_COUNT slots. Server via locations beyond that count are
                // dropped, and unused slots stay null: with two slots and three locations, only
                // the first two are kept.
                val via = arrayOfNulls<Location>(RequestParams2.VIA_COUNT)
                for (i in via.indices) {
                    val viaLocations = interval.viaLocations
                    if (i >= viaLocations.size) {
                        break
                    }
                    via[i] = (null as CommonData?).toLocation(viaLocations[i])
                }
                val serviceDays = interval.serviceDays
                // The start timestamp joins the first service day, beginDate, with the interval's
                // time.
                val time = ConfigUtils.toTimestamp(serviceDays.beginDate, interval.time)
                val viaArray = via
                val params = RequestParams2(departure, arrival, viaArray, time)
                params.period = interval.period
                val filters: MutableList<PushJourneyFilter> = ArrayList()
                // Each server filter is copied field by field, with type, mode and value turned
                // into strings through toString.
                for (filter in interval.journeyFilters) {
                    val pf = PushJourneyFilter()
                    pf.type = filter.type.toString()
                    pf.mode = filter.mode.toString()
                    pf.value = filter.value.toString()
                    pf.meta = filter.meta
                    pf.locIndex = filter.locIndex
                    filters.add(pf)
                }
                params.pushJourneyFilters = filters
                val i = IntervalPushAbo(params)
                // Interval abos read weekdays from the selectedWeekdays bits, while connection and
                // journey abos pass the whole serviceDays to parseWeekdayFlags.
                i.selectedWeekdays = ResultUtils.parseDayBits(serviceDays.selectedWeekdays)
                i.addMonitorFlags(ResultUtils.joinEnumNames(interval.monitorFlags))
                val endDate = serviceDays.endDate
                val pauseLimit = serviceDays.pauseEnd
                if (endDate != null) {
                    i.endDate = ConfigUtils.parseDate(endDate)
                }
                if (pauseLimit != null) {
                    // Every "Z" character is removed from pauseEnd before Timestamp.parse is
                    // called.
                    val withoutZ = pauseLimit.replace("Z", "")
                    i.pauseLimit = Timestamp.parse(withoutZ)
                }
                if (interval.hysteresis != null) {
                    ResultUtils.applyNotifySettings(i, interval.hysteresis!!)
                }
                abo = i
            } else if (r.jnySubscr != null) {
                // The journey abo is built on a sample Journey; its real identity comes from the
                // jid, times and locations set below.
                val journey = Journey.createSample()
                abo = JourneyPushAbo(journey)
                abo.journeyId = r.jnySubscr!!.jid
                // Departure and arrival both take their day from serviceDays.beginDate, joined
                // with dTime and aTime respectively.
                abo.journeyDepartureTime = ConfigUtils.toTimestamp(
                    r.jnySubscr!!.serviceDays.beginDate,
                    r.jnySubscr!!.dTime
                )
                // A missing dLoc or aLoc leaves the matching location null.
                abo.journeyDepartureLocation = r.jnySubscr!!.dLoc?.let { (null as CommonData?).toLocation(it) }
                abo.journeyArrivalTime = ConfigUtils.toTimestamp(
                    r.jnySubscr!!.serviceDays.beginDate,
                    r.jnySubscr!!.aTime
                )
                abo.journeyArrivalLocation = r.jnySubscr!!.aLoc?.let { (null as CommonData?).toLocation(it) }
                abo.selectedWeekdays = ResultUtils.parseWeekdayFlags(r.jnySubscr!!.serviceDays)
                abo.addMonitorFlags(ResultUtils.joinEnumNames(r.jnySubscr!!.monitorFlags))
                if (r.jnySubscr!!.hysteresis != null) {
                    ResultUtils.applyNotifySettings(abo, r.jnySubscr!!.hysteresis!!)
                }
            } else if (r.statSubscr != null) {
                // A null or zero regExtId can only produce a LinePushAbo; any other value builds a
                // RegionPushAbo.
                if ((r.statSubscr!!.regExtId ?: 0) == 0) {
                    val filters: List<JourneyFilter> = r.statSubscr!!.jnyFltrL.orEmpty()
                    var pidAbo = false
                    for (filter in filters) {
                        if (filter.type == JourneyFilterType.PID) {
                            pidAbo = true
                            break
                        }
                    }
                    // Without any PID filter, abo stays null and this frame adds nothing to the
                    // result.
                    if (pidAbo) {
                        // PID abo, not a region push abo
                        val pid = LinePushAbo()
                        if (r.statSubscr!!.serviceDays != null) {
                            val endDate = r.statSubscr!!.serviceDays!!.endDate
                            if (endDate != null) {
                                pid.endDate = ConfigUtils.parseDate(endDate)
                            }
                            pid.selectedWeekdays = ResultUtils.parseDayBits(r.statSubscr!!.serviceDays!!.selectedWeekdays)
                            val from = r.statSubscr!!.serviceDays!!.beginTime
                            val to = r.statSubscr!!.serviceDays!!.endTime
                            if (from != null && to != null) {
                                // Both times use the fixed day argument "0", and they are set only
                                // when begin and end time are both present.
                                pid.firstPart = ConfigUtils.toTimestamp("0", from)
                                pid.secondPart = ConfigUtils.toTimestamp("0", to)
                            }
                        }
                        // the last PID filter wins
                        var pidFilter: JourneyFilter? = null
                        for (filter in filters) {
                            if (filter.type == JourneyFilterType.PID) {
                                pidFilter = filter
                            }
                        }
                        // This check always passes here, because pidAbo was only set after finding
                        // at least one PID filter.
                        if (pidFilter != null) {
                            pid.name = pidFilter.value
                            pid.matchMode = pidFilter.mode
                        }
                        abo = pid
                    }
                } else {
                    abo = RegionPushAbo(r.statSubscr!!.regExtId!!)
                    // A null monitorFlags list is treated as empty.
                    abo.addMonitorFlags(ResultUtils.joinEnumNames(r.statSubscr!!.monitorFlags.orEmpty()))
                }
            }
            if (abo != null) {
                // The fields shared by every abo type are filled here: subscrId as a string, the
                // mapped status, the channel ids and the baim flag.
                abo.id = r.subscrId.toString()
                // Any server status without a listed counterpart falls back to Status.NONE.
                val status = when (r.status) {
                    RequestStatus.ACTIVE -> PushAbo.Status.ACTIVE
                    RequestStatus.DEACTIVATED_BY_USER -> PushAbo.Status.DEACTIVATED_BY_USER
                    RequestStatus.END_OF_MONITORING -> PushAbo.Status.END_OF_MONITORING
                    RequestStatus.EXPIRED -> PushAbo.Status.EXPIRED
                    RequestStatus.INVALID -> PushAbo.Status.INVALID
                    RequestStatus.MONITORING -> PushAbo.Status.MONITORING
                    RequestStatus.NOT_MATCHING -> PushAbo.Status.NOT_MATCHING
                    RequestStatus.SNOOZED_TODAY -> PushAbo.Status.SNOOZED_TODAY
                    else -> PushAbo.Status.NONE
                }
                abo.status = status
                val channelIds: MutableList<String> = ArrayList()
                for (channel in r.channels) {
                    channelIds.add(channel.channelId)
                }
                abo.subscribedChannelIds = channelIds
                // baim is applied only to abos that implement AboWithRequest; for other types the
                // flag is dropped.
                if (r.baim && abo is AboWithRequest) {
                    (abo as AboWithRequest).setBaimEnabled(true)
                }
            }
            if (abo != null) {
                abos.add(abo)
            }
        }
        // The second pass reads the same response again, this time only for rssSubscr entries; it
        // applies the same skip and error rules as the first pass.
        ResultUtils.checkResultNotEmpty(response)
        ResultUtils.logResponse(response)
        val channelSubscriptions: MutableList<ChannelSubscription> = ArrayList()
        for (frame in response.results) {
            val result = frame.res as? SubscriptionDetailsResult
            if (result == null) {
                continue
            }
            if (result.result.resultCode != ResultStatus.OK) {
                ResultUtils.throwForError(result.result, "Result error")
            }
            val r = result.details ?: continue
            if (r.rssSubscr != null) {
                // Each RSS subscription becomes a ChannelSubscription that pairs its rssAddress
                // with the subscription id.
                channelSubscriptions.add(
                    ChannelSubscription(r.rssSubscr!!.rssAddress, r.subscrId.toString())
                )
            }
        }
        // TripSearchResults is given the whole batch response, including the search frame.
        val routeResults = TripSearchResults(response)
        return SubscriptionDetailsBundle(abos, channelSubscriptions, routeResults)
    }
}

