package ellazo

/**
 * Runs a station table request from outside the station table screen (a link, the map's flyout, the
 * location choice): the request becomes the station table's current one and, when started, its result
 * screen is shown.
 */
class StationTableRequester(private val navigator: Navigator) {

    /**
     * @param startSearch whether the result screen opens; otherwise only the station table's input
     * takes the request
     * @param offlineOnly whether the search asks the offline timetable only
     * @param isMain whether the result screen counts as the main station table
     */
    fun request(params: RequestParams, startSearch: Boolean, offlineOnly: Boolean, isMain: Boolean) {
        StationTableSource.setRequestVO(params)
        if (startSearch) {
            navigator.navigateTo(TripRequests.newInstance(null, params, isMain, offlineOnly), null, 7)
        }
    }
}
