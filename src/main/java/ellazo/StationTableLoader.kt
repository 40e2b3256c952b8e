package ellazo

import de.talnolor.utils.ErrorMessageFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.Unit

/**
 * Loads a departures page's board: the page's stop request through the departures data path (the
 * server, or the offline timetable while the app searches offline), then its entries into the page's
 * list, or the error in the page's message.
 */
class StationTableLoader(
    private val page: LocationDeparturesPageFragment,
    private val request: RequestParams,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = page.requireContext().applicationContext
        val result = withContext(Dispatchers.IO) {
            StationTableRepository.StationTableDefaults.loadDefault(StationTableSourceFactory.create(context), request)
        }
        page.loadingView?.visibility = android.view.View.GONE
        result.fold(
            onSuccess = { entries ->
                val error = entries.connectionError
                if (error != null) {
                    FilterResultRunnable(page, false, ErrorMessageFormatter.formatErrorForOutput(context, error)?.toString().orEmpty()).run()
                    return
                }
                page.adapter.setData(entries, context)
                if (entries.size == 0) {
                    FilterResultRunnable(page, false, context.getString(de.talnolor.android.stationtable.R.string.haf_no_departures)).run()
                } else {
                    page.applyFilter(page.adapter.filterType)
                }
            },
            onFailure = { error ->
                FilterResultRunnable(page, false, ErrorMessageFormatter.formatErrorForOutput(context, error)?.toString().orEmpty()).run()
            },
        )
    }
}
