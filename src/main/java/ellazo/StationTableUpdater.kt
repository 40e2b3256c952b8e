/*
 * Refreshes a station table result screen from a possibly null subset. It writes the request date
 * into the date text and shows the list only when there are entries. It then hands the entries to
 * the adapter, adding a completion listener when a scroll to top is pending.
 */
package ellazo

import de.talnolor.data.Timestamp
import de.talnolor.utils.StringUtils
import de.talnolor.utils.setVisible
import de.talnolor.utils.extension.DateFormatType
import kotlin.Unit

/**
 * Updates stationTable UI.
 */
class StationTableUpdater(
    private val table: StationTableResultScreen,
    private val request: StationTableFacade
) : Function1<StationTableSubset?, Unit> {
    override fun invoke(result: StationTableSubset?): Unit = with(table) {

        connectionDateText?.run {
            // request without a date falls back to a new calendar
            val date: Timestamp = request.requestParams.date ?: Timestamp()

            text = StringUtils.getNiceDate(tableRendererLazy.value.context, date, false, DateFormatType.NORMAL)
            contentDescription = StringUtils.getNiceDate(tableRendererLazy.value.context, date, false, DateFormatType.DESCRIPTION)
        }

        // A null subset, null entries and an empty list all count as no results, so the list is
        // hidden.
        val hasResults = result != null && result.entries != null && result.entries.size > 0
        stationList.setVisible(hasResults)

        // A null list counts as offset 0. If the list is already at the top, no listener is
        // attached and scrollToTopPending stays set for a later update.
        if (hasResults && scrollToTopPending && (stationList?.computeVerticalScrollOffset() ?: 0) > 0) {
            // The listener is attached before the entries are replaced and the data is set.
            adapter.updateListener = UpdateCompleteListener(0, this)

            adapter.cache.items.replace(result?.entries)
            adapter.setData(result)
            scrollToTopPending = false

        } else {
            adapter.cache.items.replace(result?.entries)
            adapter.setData(result)
        }
    }
}
