package ellazo

/**
 * Reads the connections of a trip, on-trip or partial search answer into one scrollable list.
 */
class ConnectionParser {

    companion object {
        /** Returns the connections of [res], the answer to a search for [params], with its scroll contexts. */
        @JvmStatic
        fun parseConnections(params: RequestParams2, res: HciResponse): ScrollableConnection {
            val list = ScrollableConnection(params, ArrayList(), ArrayList(), false, false, null, null, null)
            list.applyResponse(res, true, true)
            return list
        }
    }
}
