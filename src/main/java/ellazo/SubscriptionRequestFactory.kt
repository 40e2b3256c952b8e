/*
 * Builds HciRequest objects for subscription and channel calls, and turns push subscription data
 * into request parts. Each channel or delete method wraps one payload in a SearchRequestWrapper
 * with a service method and createDefaultOptions(), then passes a one-element list to
 * buildRequestWithTasks. The companion helpers are stateless conversions that throw
 * IllegalArgumentException on unknown names or missing fields. createIntervalAbo lets
 * TripSearchRequestMapper fill a TripSearchRequest first and then reads locations and filters back
 * out of it.
 */
package ellazo

import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.OperationSchedule
import de.talnolor.data.PushAbo
import de.talnolor.data.Timestamp
import de.talnolor.hci.handler.options.HciOptionHandler
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import java.util.Locale

class SubscriptionRequestFactory(
	version: String,
	aid: String?,
	auth: HciInterfaceAuthentication?,
	configuration: HciInterfaceConfiguration?,
	client: HciInterfaceClient?,
	val optionsHandlers: Map<String, HciOptionHandler<*>>,
): HciRequestFactory(version, aid, auth, configuration, client)
{
	companion object
	{
		// Encodes each flag as "1" or "0" without separator
		fun joinBooleans(values: BooleanArray): String
		{
			// For example, [true, false, true] gives "101", and an empty array gives "".
			return values.joinToString("") { if (it) "1" else "0" }
		}

		fun toNotifyConfig(abo: PushAbo): NotifyConfig
		{
			val initDelay = abo.notifyInitialDelay
			val leadTime = abo.notifyLeadTime
			val depDelay = abo.notifyDepartureWithoutRTMin
			// A departure value of -1 is passed on as null, and the other two values pass through
			// unchanged.
			return NotifyConfig(initDelay, leadTime, if (depDelay != -1) depDelay else null)
		}

		fun parseMonitorFlags(abo: PushAbo): List<MonitorFlag> 
		{
			// A null flag list gives an empty list. Otherwise order and duplicates are kept, and
			// any unknown name throws.
			val flags = abo.monitorFlags?: return emptyList()

			return flags.map()
			{

				// Matching against MonitorFlag values is case-insensitive because input is
				// uppercased first, using the root locale.
				val value = it.uppercase(Locale.ROOT)
				MonitorFlag.values().find { flag -> flag.toString() == value }
					?: throw kotlin.IllegalArgumentException("Illegal value: $value")
			}
		}

		fun selectedWeekdaysToBitfieldString(abo: OperationSchedule): String
		{
			// All three inputs must be present, or IllegalArgumentException is thrown. The
			// selected weekdays are read through a PushAbo cast.
			val bitfield = abo.selectableWeekdaysBitfield ?: throw IllegalArgumentException("Bitfield not available")
			val timetableBegin = abo.timetableBegin ?: throw IllegalArgumentException("TimetableBegin not available")
			val selectedWeekdays = (abo as PushAbo).selectedWeekdays ?: throw IllegalArgumentException("SelectedWeekdays not available")
			val aboStartDate = abo.aboStartDate
			// Offset in days from timetable begin to abo start; with no start date, the timetable
			// begin is used, which makes the offset zero.
			var diffDays = (aboStartDate ?: timetableBegin).daysSince1980() - timetableBegin.daysSince1980()
			// A day is set when it is selectable in the bitfield and its weekday is selected
			val bools = (diffDays until bitfield.length)
			.map()
			{
				// The weekday index is the absolute day number mod 7, so it follows the calendar
				// and not the offset into the bitfield.
				val weekday = (timetableBegin.daysSince1980() + it) % 7
				bitfield[it] == '1' && selectedWeekdays[weekday]
			}
			// The result has one character per day from the offset to the bitfield's end. For
			// example, a 10-day bitfield with offset 3 gives 7 characters, and an offset at or
			// past the length gives "".
			return joinBooleans(bools.toBooleanArray())
		}

		fun convertSubscriptionTypes(list : List<*>) : ArrayList< SubscriptionType> 
		{
			val subs = ArrayList<SubscriptionType>()
			// Elements that are not ItemCategory are skipped. Each name must equal a
			// SubscriptionType's toString or the method throws, and duplicates are kept.
			for (type in list.filterIsInstance<ContentItem.ItemCategory>())
			{
				val name = type.name

				val enumVal =
					SubscriptionType.values().find { candidate -> candidate.toString() == name }
					?: throw IllegalArgumentException("Illegal value: $name")


				subs.add(enumVal)
			}

			return subs
		}

		/** Returns the days a repeated connection or journey subscription runs on, from its timetable and weekdays. */
		fun buildRepetitionConfig(abo: OperationSchedule): String = selectedWeekdaysToBitfieldString(abo)

	}

	fun createIntervalAbo(abo: IntervalPushAbo, list: List <MonitorFlag> ): SubscriptionInterval
	{
		val serviceDays =
		if (abo.isRepetitionSet)
		{
			// A repeating subscription starts at the Timestamp(0) date, has no end date, and
			// carries the weekdays as a 0/1 string.
			ServiceDays(ConfigUtils.formatDate(Timestamp(0)), endDate = null, selectedWeekdays = Companion.joinBooleans(abo.selectedWeekdays))
		}
		else
		{
			val date = abo.reqParams.date
				?: throw java.lang.IllegalArgumentException("connection date must not be null")

			// A one-off subscription uses the connection date as both its start and its end.
			ServiceDays(ConfigUtils.formatDate(date), endDate = ConfigUtils.formatDate(date), selectedWeekdays = null)
		}

		val pauseLimit = abo.pauseLimit
		// This is set after construction in both branches, and is null when there is no pause
		// limit.
		serviceDays.pauseEnd = if (pauseLimit != null) ConfigUtils.formatDate(pauseLimit) else null

		// The empty location lists are only placeholders until the mapper call fills them.
		val aboConn = TripSearchRequest(arrLocL = emptyList(), depLocL = emptyList())

		// The trip search's mapper (an interval push request) fills the start, destination, vias
		// and journey filters from the request parameters; the reads below depend on it.
		TripSearchRequestMapper(configuration, optionsHandlers, null).fillRequest(aboConn, abo.reqParams)

		// Duration is the interval length in minutes, truncated to Int.
		val duration = abo.intervalEnd.minutesBetween(abo.intervalBegin).toInt()
		val origin = aboConn.depLocL[0]
		val destination = aboConn.arrLocL[0]
		val departure = ConfigUtils.formatTime(abo.intervalBegin, true)
		// Vias whose location is null are dropped, and the rest are copied into a new ArrayList
		// below.
		val vias = aboConn.viaLocL.mapNotNull { it.loc }
		val journeyFilters = aboConn.jnyFltrL

		val subIntv = SubscriptionInterval(destination, origin, serviceDays, duration, departure, journeyFilters, list, ArrayList(vias))

		return subIntv
	}

	fun deleteSubscription(userId : String, id : String) : HciRequest
	{
		// id must parse as an Int, or a NumberFormatException is thrown. Unlike the channel
		// requests, this wrapper gets null instead of "0" as its last argument.
		val req = SearchRequestWrapper(SubscriptionDelete(id.toInt(), userId),
				HciServiceMethod.SUBSCR_DELETE, createDefaultOptions(), null)

		return this.buildRequestWithTasks(listOf(req))
	}

	fun createChannel(userId : String, accountId: String?,
		supportedSubscriptions: ArrayList<ContentItem.ItemCategory>,   name: String?,
		 lang : String?) : HciRequest
	{
		val type = ChannelType.ANDROID

		val subs = convertSubscriptionTypes(supportedSubscriptions)
		val firebaseChannel = ChannelCreate(type, userId, subs,  accountId, name)
		// Only when a language is given is a CUSTOMER_TYPE option added that carries it; otherwise
		// no options are set here.
		if (lang != null)
		{
			firebaseChannel.options = listOf (ChannelOption(ChannelOptionType.CUSTOMER_TYPE, lang))
		}

		val req = SearchRequestWrapper(firebaseChannel,
		HciServiceMethod.SUBSCR_CHANNEL_CREATE,
		createDefaultOptions(), "0")

		return buildRequestWithTasks(listOf(req))
	}

	fun deleteChannel(userId : String, channelId : String) : HciRequest
	{
		val del = ChannelDelete(channelId, userId);

		val req = SearchRequestWrapper(del,  HciServiceMethod.SUBSCR_CHANNEL_DELETE,
		createDefaultOptions(), "0")

		return buildRequestWithTasks(listOf(req))
	}

	fun updateChannel(userId : String, channel : Channel) : HciRequest
	{
		// Only TypedValue2 parameters become options. Each type code is turned into a constant
		// name that must match a ChannelOptionType value, or IllegalArgumentException is thrown.
		val opts = channel.getParameters().filterIsInstance<ContentItem.TypedValue2>().map()
		{

			val type = ChannelOptionType.constantName(it.type)

			val enumValue = ChannelOptionType.values().find { candidate -> candidate.value == type }
				?: throw IllegalArgumentException("Illegal value: $type")


			ChannelOption(enumValue, it.value)
		}

		val subs = convertSubscriptionTypes(channel.getItemList())

		// The type code is mapped to a name that must equal a ChannelType's toString. The
		// accountId is sent as null.
		val typeName = ChannelTypeCodes.toName(channel.getType())
		val ch = ChannelData (channelId = channel.getId()
			, options = opts
			, subscrTypes = subs
			, active = channel.isEnabled()
			, accountId = null
			, address = channel.getDetails()
			, name = channel.getName()
			, type = ChannelType.values().find{ candidate -> candidate.toString() == typeName } ?: throw IllegalArgumentException("Illegal value: " + typeName))


		val update = ChannelUpdate(userId, ch);

		val req = SearchRequestWrapper(update,  HciServiceMethod.SUBSCR_CHANNEL_UPDATE,
		createDefaultOptions(), "0")

		return buildRequestWithTasks(listOf(req))
	}

	fun isBaimAbo(abo: PushAbo) : Boolean
	{
			// This is true only for subscriptions that carry request parameters and whose "baim"
			// option is enabled, judged with the handler stored under that key.
			return abo is AboWithRequest
				&& ConfigUtils.isOptionEnabled(abo.reqParams, optionsHandlers["baim"])
	}
}
