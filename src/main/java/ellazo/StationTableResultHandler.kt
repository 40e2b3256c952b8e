/*
 * Applies one station-table request result to the facade's observable values. A thrown failure, or
 * a connection error inside the list, is formatted into the footer and the load state becomes
 * ERROR. An empty list gets a no-departures or no-arrivals footer, chosen by
 * requestParams.isDepart, also with ERROR. Any other list ends in SUCCESS.
 */
package ellazo

import de.talnolor.android.stationtable.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.StringUtils

internal class StationTableResultHandler constructor(
    private val facade: StationTableFacade,
    private val result: Result<EntryList>
) {
    fun handleResult() {
        result.fold(
                onSuccess = { processResult(it) },
                onFailure = { handleError(it) }
        )
    }

    private fun handleError(error: Throwable) {
        val errorMessage = ErrorMessageFormatter.formatErrorForOutput(facade.context, error)
        facade.mutableFooter.value = errorMessage
        facade.mutableLoadState.value = LoadingStatus.ERROR
    }

    private fun processResult(entryList: EntryList) {
        val connectionError = entryList.connectionError
        if (connectionError != null) {
            val connectionException = ConnectionException(connectionError)
            val message = ErrorMessageFormatter.formatErrorForOutput(
                facade.context,
                connectionException
            )
            facade.mutableFooter.value = message
            facade.mutableLoadState.value = LoadingStatus.ERROR
            return
        }

        // Results are published before the empty check, so an empty list still replaces earlier
        // results.
        facade.mutableResults.value = entryList

        val isEmptyResult = entryList.size == 0
        if (isEmptyResult) {
            val errorResId = if (facade.requestParams.isDepart) {
                R.string.haf_no_departures
            } else {
                R.string.haf_no_arrivals
            }
            val footerString = facade.context.getString(errorResId)
            facade.mutableFooter.value = footerString
            facade.mutableLoadState.value = LoadingStatus.ERROR
            return
        }

        // The offline hint header is set only for offline lists under the HYBRID search method.
        // Otherwise the header is left unchanged.
        if (entryList.isOffline && MainConfig.instance.searchMethod === MainConfig.SearchMethod.HYBRID) {
            facade.mutableHeader.value = StringUtils.getOfflineHintText(facade.context, null)
        }

        facade.mutableLoadState.value = LoadingStatus.SUCCESS
    }
}
