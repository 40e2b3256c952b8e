package ellazo

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.Journey
import de.talnolor.data.Location
import de.talnolor.data.PidPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.RegionPushAbo
import de.talnolor.data.Timestamp

/**
 * Loads the full details of the given subscription ids and maps them into push abos, channel
 * subscriptions and trip results.
 */
class SubscriptionDetailsCallback(
    private val userId: String,
    private val context: Context,
    private val aboIds: List<String>,
) : TalnolorSubscriptionRequest.RequestAction<SubscriptionDetailsBundle> {

    override fun execute() {}

    override suspend fun invokeRequest(): SubscriptionDetailsBundle {
        val user = PushUserStore.findUser(userId)
        // Without a stored push user no request is sent; the user sees the localized error with
        // code -4.
        if (user == null) {
            val messageStringRes = context.resources.getString(R.string.haf_error_push_not_set_up)
            throw ServiceException(-4, messageStringRes)
        }
        val requestFactory = HciClientConfig.createOptionRequest(context)
        val userToken = user.id
        val search = UserSearchRequest(userId)
        // The search request goes first, followed by one details request per abo id in the given
        // order.
        val requestWrappers = arrayListOf(
            SearchRequestWrapper(search, HciServiceMethod.SUBSCR_SEARCH, HciRequestFactory.createDefaultOptions())
        )
        for (aboId in aboIds) {
            // Each abo id must parse as an Int; a non-numeric id throws NumberFormatException
            // before any request is sent.
            val request = SubscriptionDetailsRequest(Integer.parseInt(aboId), userId, userToken)
            val wrapper = SearchRequestWrapper(request, HciServiceMethod.SUBSCR_DETAILS, HciRequestFactory.createDefaultOptions())
            requestWrappers.add(wrapper)
        }
        val mapRequest = requestFactory.createRequest(requestWrappers)
        val communicator = HciCommunicator(context)
        val response = communicator.executeRequest(mapRequest)
        ResultUtils.checkResultNotEmpty(response)
        ResultUtils.logResponse(response)
        val abos: MutableList<PushAbo> = ArrayList()
        for (frame in response.results) {
            // Frames that are not details results, such as the leading search frame, are skipped.
            val result = frame.res as? SubscriptionDetailsResult ?: continue
            // A details frame with a non-OK status goes to throwForError, which is expected to
            // end the whole load.
            if (result.result.status != ResultStatus.OK) {
                ResultUtils.throwForError(result.result, "Result error")
            }
            val r = result.details ?: continue
            var abo: PushAbo? = null
            // Only one branch applies per frame, in this priority: connection, interval, journey,
            // statistics. A details entry with none of these produces no abo.
            if (r.connection != null) {
                val conn = r.connection!!
                val params = RequestParams2.getRequestParamsFromReconstruction(conn.ctxRecon)
                abo = ConnectionPushAbo(ConnectionSource(), params)
                abo.selectedWeekdays = builder.weekdaysOf(conn.serviceDays)
                abo.addMonitorFlags(builder.toMonitorFlags(conn.monitorFlags))
                if (conn.hysteresis != null) {
                    builder.applyHysteresis(abo, conn.hysteresis!!)
                }
            } else if (r.interval != null) {
                val interval = r.interval!!
                LocationMapper()
                val departure = LocationMapper.toLocation(null, interval.departureLocation)
                val arrival = LocationMapper.toLocation(null, interval.arrivalLocation)
                // Vias beyond the LocationLimits maximum are dropped; fewer vias leave the
                // trailing slots null.
                val via = arrayOfNulls<Location>(LocationLimits.maxLocations())
                for (i in via.indices) {
                    val viaLocations = interval.viaLocations
                    if (i >= viaLocations.size) {
                        break
                    }
                    via[i] = LocationMapper.toLocation(null, viaLocations[i])
                }
                val serviceDays = interval.serviceDays
                val time = ConfigUtils.toTimestamp(serviceDays.date, interval.time)
                val viaArray = via
                val params = RequestParams2(departure, arrival, viaArray, time)
                params.period = interval.period
                val filters: MutableList<PushJourneyFilter> = ArrayList()
                for (filter in interval.journeyFilters) {
                    val pf = PushJourneyFilter()
                    pf.type = filter.type.toString()
                    pf.value = filter.value.toString()
                    pf.matchMode = filter.matchMode
                    pf.weight = filter.weight
                    pf.negate = filter.negate
                    filters.add(pf)
                }
                params.pushJourneyFilters = filters
                val i = IntervalPushAbo(params)
                i.selectedWeekdays = builder.weekdaysFromBits(serviceDays.weekdays)
                i.addMonitorFlags(builder.toMonitorFlags(interval.monitorFlags))
                val endDate = serviceDays.endDate
                val pauseLimit = serviceDays.pauseLimit
                if (endDate != null) {
                    i.endDate = ConfigUtils.parseDate(endDate)
                }
                if (pauseLimit != null) {
                    // The Z suffix is stripped before Timestamp.parse, so the value is read
                    // without its UTC marker.
                    val withoutZ = pauseLimit.replace("Z", "")
                    i.pauseLimit = Timestamp.parse(withoutZ)
                }
                if (interval.hysteresis != null) {
                    builder.applyHysteresis(i, interval.hysteresis!!)
                }
                abo = i
            } else if (r.journey != null) {
                val journey = Journey.create()
                abo = JourneyPushAbo(journey)
                val locationMapper = LocationMapper()
                abo.journeyId = r.journey!!.journeyId
                abo.journeyDepartureTime = ConfigUtils.toTimestamp(
                    r.journey!!.schedule.date,
                    r.journey!!.departureTime
                )
                abo.journeyDepartureLocation = LocationMapper.toLocation(
                    null,
                    r.journey!!.departureLocation
                )
                val date = ConfigUtils.parseDate(r.journey!!.schedule.date).days()
                val time = ConfigUtils.parseTime(r.journey!!.arrivalTime)
                abo.journeyArrivalTime = Timestamp(date, time)
                abo.journeyArrivalLocation = LocationMapper.toLocation(
                    null,
                    r.journey!!.arrivalLocation
                )
                abo.selectedWeekdays = builder.weekdaysOf(r.journey!!.schedule)
                abo.addMonitorFlags(builder.toMonitorFlags(r.journey!!.monitorFlags))
                if (r.journey!!.notify != null) {
                    builder.applyHysteresis(abo, r.journey!!.notify!!)
                }
            } else if (r.statistics != null) {
                // Statistics type 0 maps to a PID abo only when at least one PID filter exists;
                // type 0 without one yields no abo. Every other type becomes a region abo.
                if (r.statistics!!.type == 0) {
                    val filters: List<JourneyFilter> = r.statistics!!.filters
                    var pidAbo = false
                    for (filter in filters) {
                        if (filter.type == JourneyFilterType.PID) {
                            pidAbo = true
                            break
                        }
                    }
                    if (pidAbo) {
                        // PID abo, not a region push abo
                        val pid = PidPushAbo()
                        if (r.statistics!!.serviceDays != null) {
                            val endDate = r.statistics!!.serviceDays!!.endDate
                            if (endDate != null) {
                                pid.endDate = ConfigUtils.parseDate(endDate)
                            }
                            pid.selectedWeekdays = builder.weekdaysFromBits(r.statistics!!.serviceDays!!.weekdays)
                            val from = r.statistics!!.serviceDays!!.startTime
                            val to = r.statistics!!.serviceDays!!.endTime
                            if (from != null && to != null) {
                                // Start and end are set only when both times are present, and both
                                // use "0" as the date part.
                                pid.startTime = ConfigUtils.toTimestamp("0", from)
                                pid.endTime = ConfigUtils.toTimestamp("0", to)
                            }
                        }
                        // the last PID filter wins
                        var pidFilter: JourneyFilter? = null
                        for (filter in filters) {
                            if (filter.type == JourneyFilterType.PID) {
                                pidFilter = filter
                            }
                        }
                        if (pidFilter != null) {
                            pid.matchMode = pidFilter.matchMode
                        }
                        abo = pid
                    }
                } else {
                    abo = RegionPushAbo(r.statistics!!.type)
                    abo.addMonitorFlags(builder.toMonitorFlags(r.statistics!!.monitorFlags))
                }
            }
            if (abo != null) {
                // The common fields (id, status, channel ids and the baim flag) apply to every abo
                // kind built above.
                abo.id = r.subscrId.toString()
                val status = when (r.status) {
                    HciSubscrStatus.ACTIVE -> PushAbo.Status.ACTIVE
                    HciSubscrStatus.DEACTIVATED_BY_USER -> PushAbo.Status.DEACTIVATED_BY_USER
                    HciSubscrStatus.END_OF_MONITORING -> PushAbo.Status.END_OF_MONITORING
                    HciSubscrStatus.EXPIRED -> PushAbo.Status.EXPIRED
                    HciSubscrStatus.INVALID -> PushAbo.Status.INVALID
                    HciSubscrStatus.MONITORING -> PushAbo.Status.MONITORING
                    HciSubscrStatus.NOT_MATCHING -> PushAbo.Status.NOT_MATCHING
                    HciSubscrStatus.SNOOZED_TODAY -> PushAbo.Status.SNOOZED_TODAY
                    else -> PushAbo.Status.NONE
                }
                abo.status = status
                val channelIds: MutableList<String> = ArrayList()
                for (channel in r.channels) {
                    channelIds.add(channel.channelId)
                }
                abo.subscribedChannelIds = channelIds
                // The baim flag is applied only to abos that implement AboWithRequest and is
                // ignored for the rest.
                if (r.baim && abo is AboWithRequest) {
                    (abo as AboWithRequest).baimEnabled = true
                }
            }
            if (abo != null) {
                abos.add(abo)
            }
        }
        // This second pass over the same response collects rss channel subscriptions. A details
        // entry may add both an abo and a channel subscription.
        ResultUtils.checkResultNotEmpty(response)
        ResultUtils.logResponse(response)
        val channelSubscriptions: MutableList<ChannelSubscription> = ArrayList()
        for (frame in response.results) {
            val result = frame.res as? SubscriptionDetailsResult
            if (result == null) {
                continue
            }
            if (result.result.status != ResultStatus.OK) {
                ResultUtils.throwForError(result.result, "Result error")
            }
            val r = result.details ?: continue
            if (r.rss != null) {
                channelSubscriptions.add(
                    ChannelSubscription(r.rss!!.channelId, r.subscrId.toString())
                )
            }
        }
        // Trip results are built from the same combined response.
        val routeResults = TripSearchResults(response)
        return SubscriptionDetailsBundle(abos, channelSubscriptions, routeResults)
    }
}
