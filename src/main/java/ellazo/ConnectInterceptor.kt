/*
 * Obtains a connection for the call, wraps its codec in an Exchange and passes the request down
 * the chain with that exchange attached. Checks and flag changes on the call happen under the
 * call's lock. Connection failures are recorded with the exchange finder before being rethrown as
 * RouteException.
 */
package ellazo

import okhttp3.Interceptor
import java.io.IOException

/** Opens a connection to the target server and proceeds to the next interceptor. */
object ConnectInterceptor : Interceptor
{
    override fun intercept(chain: Interceptor.Chain): Response
    {
        val realChain = chain as RealInterceptorChain
        val call = realChain.call

        // Connecting needs a call that still expects exchanges and has no open request or response
        // body; a failed check throws IllegalStateException.
        synchronized(call) {
            check(call.expectMoreExchanges) { "released" }
            check(!call.responseBodyOpen)
            check(!call.requestBodyOpen)
        }

        val exchangeFinder = call.exchangeFinder!!
        val client = call.client
        // The last argument is true for every method except GET.
        val codec = try {
            exchangeFinder.findHealthyConnection(
                realChain.connectTimeoutMillis,
                realChain.readTimeoutMillis,
                realChain.writeTimeoutMillis,
                client.pingIntervalMillis,
                client.retryOnConnectionFailure,
                realChain.request.method != "GET"
            ).newCodec(client, realChain)
        } catch (e: RouteException) {
            exchangeFinder.trackFailure(e.lastConnectException)
            throw e
        } catch (e: IOException) {
            exchangeFinder.trackFailure(e)
            // Plain IOExceptions are wrapped, so callers see every connect failure as a
            // RouteException.
            throw RouteException(e)
        }

        val exchange = Exchange(call, call.eventListener, exchangeFinder, codec)
        call.interceptorScopedExchange = exchange
        call.exchange = exchange
        // Both body flags are set open under the lock, so another connect attempt on this call
        // would fail the checks above.
        synchronized(call) {
            call.requestBodyOpen = true
            call.responseBodyOpen = true
        }
        // A cancel noticed after setup stops the call before the request proceeds.
        if (call.canceled) {
            throw IOException("Canceled")
        }

        return realChain.copy(exchange = exchange).proceed(realChain.request)
    }
}
