/*
 * Exposes the request's _retPeriod as a read-write property that reads and writes straight through
 * to the request.
 */
package ellazo

internal class RetPeriodReference(
    private val request: TripSearchRequest
) {
    var retPeriod: Int
        get() = request._retPeriod
        set(retPeriod) {
            request._retPeriod = retPeriod
        }
}
