/*
 * Builds StationTableOverviewScreen instances with their arguments Bundle, and holds helpers for
 * cancelling a channel, per-database Room coroutine dispatchers and naming location priorities.
 * newInstanceForLocation resolves the search time and delegates to newInstance, which picks the
 * tabs from config flags and the start type.
 */
package ellazo

import android.os.Bundle
import de.talnolor.app.MainConfig
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.ReceiveChannel
import java.util.concurrent.CancellationException

public object TripRequests {
	@JvmStatic
	public fun newInstanceForLocation(
		tabs: StationTableTabs?,
		location: Location,
		searchTime: Timestamp?,
	): StationTableOverviewScreen {
		// A null searchTime becomes a new Timestamp() only when REQUEST_NOW_SETS_NOW_MODE is
		// false; by default it stays null.
		val searchTimeFinal = if (searchTime == null && !MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
			Timestamp()
		} else {
			searchTime
		}
		return newInstance(tabs, RequestParams(location, searchTimeFinal, true), true, null)
	}

	@JvmStatic
	public fun newInstance(
		tabs: StationTableTabs?,
		request: RequestParams,
		isMain: Boolean,
		offlineOnly: Boolean?,
	): StationTableOverviewScreen {
		// A null start counts as neither type 1 nor 99, so without multi-station tables it forces
		// the single INFO tab.
		val customTabs = if ((request.start?.type != 1 &&
					request.start?.type != 99 &&
					!MainConfig.instance.isMultiStationTableEnabled()) ||
			MainConfig.instance.getBoolean("PREVENT_STATIONTABLE_CALL", false)
		) {
			StationTableTabs(arrayOf(BoardType.INFO), BoardType.INFO)
		} else {
			tabs
		}

		// With no tabs given, the default tab is DEPARTURE or ARRIVAL according to
		// request.isDepart.
		val extras = customTabs
			?: StationTableTabs(null, if (request.isDepart) BoardType.DEPARTURE else BoardType.ARRIVAL)

		return StationTableOverviewScreen().apply {
			arguments = Bundle().apply {
				putString("ARGS_TRM_NAME", TrmScreenNames.toScreenName(if (isMain) 8 else 5))
				putParcelable("ARG_TABS", extras)
				putString("ARG_REQUEST_PARAMS", request.serialize())
				// The offline flag is only written when known, so a null leaves the key absent.
				offlineOnly?.let { putBoolean("ARG_OFFLINE_ONLY_REQUEST", it) }
			}
		}
	}

	@JvmStatic
	public fun closeChannel(channel: ReceiveChannel<*>, step: Throwable?) {
		var wrapper: CancellationException? = null
		// A null cause cancels without an exception; a non-cancellation cause is wrapped so cancel
		// still receives a CancellationException.
		if (step != null) {
			wrapper = step as? CancellationException
			if (wrapper == null) {
				val trowForward = CancellationException("Channel was consumed, consumer had failed")
				trowForward.initCause(step)
				wrapper = trowForward
			}
		}
		channel.cancel(wrapper)
	}

	// The dispatcher is created once and cached in the database's backing map.
	@JvmStatic
	public fun RoomDatabase.getQueryDispatcher(): CoroutineDispatcher {
		return backingFieldMap.getOrPut("QueryDispatcher") {
			val executor = queryExecutor
			executor.asCoroutineDispatcher()
		} as CoroutineDispatcher
	}

	@JvmStatic
	public fun RoomDatabase.getTransactionDispatcher(): CoroutineDispatcher {
		return backingFieldMap.getOrPut("TransactionDispatcher") {
			val executor = transactionExecutor
			executor.asCoroutineDispatcher()
		} as CoroutineDispatcher
	}

	@JvmStatic
	public fun priorityToName(priority: Int): String = when (priority) {
		100 -> "HIGH_ACCURACY"
		102 -> "BALANCED_POWER_ACCURACY"
		104 -> "LOW_POWER"
		105 -> "PASSIVE"
		else -> throw IllegalArgumentException()
	}
}
