/*
 * Keeps live connections in a concurrent queue so that calls can reuse them. tryAcquire scans the
 * queue, checks each connection while holding that connection's lock, and attaches the call to the
 * first connection that is eligible for the address and routes. pruneAndGetAllocationCount treats
 * cleared call references as leaks and drops them. A connection left with no calls is dated back
 * so it can be evicted at once.
 */
package ellazo

import okhttp3.Route
import java.lang.ref.Reference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

class ConnectionPool(taskRunner: TaskRunner, timeUnit: TimeUnit) {
    val maxIdleConnections: Int = 5
    /**
     * This is five units of timeUnit; with TimeUnit.MINUTES it is 300,000,000,000 ns.
     */
    val keepAliveDurationNanos: Long = timeUnit.toNanos(5.toLong())
    val cleanupQueue: TaskQueue = taskRunner.newQueue()
    val cleanupTask: CleanupTask = CleanupTask(this, Util.clientName + " ConnectionPool")
    val connections = ConcurrentLinkedQueue<RealConnection>()

    /**
     * Returns true as soon as one connection takes the call, and false if none does, including
     * when the queue is empty. When requireMultiplexed is true, connections without a
     * multiplexedConnection are skipped.
     */
    fun tryAcquire(address: Address2, call: RealCall, routes: List<Route>?, requireMultiplexed: Boolean): Boolean {
        val iterator = connections.iterator()

        while (true) {
            if (!iterator.hasNext()) {
                return false
            }

            val connection: RealConnection = iterator.next()

            synchronized(connection) {
                if (!requireMultiplexed || connection.multiplexedConnection != null) {
                    if (connection.isEligible(address, routes)) {
                        call.acquireConnectionNoEvents(connection)
                        return true
                    }
                }
            }
        }
    }

    /**
     * Returns how many calls still hold the connection. i only moves past live references, because
     * removeAt shifts the next entry into slot i.
     */
    fun pruneAndGetAllocationCount(connection: RealConnection, now: Long): Int {
        val calls: ArrayList<Reference<RealCall>> = connection.calls

        var i = 0
        while (i < calls.size) {
            // A reference to this connection is held by a call. Wait for it to clear.
            val reference = calls[i]
            if (reference.get() != null) {
                i++
                continue
            }

            val callReference = reference as RealCall.CallReference

            // We've discovered a leaked call. This is an application bug.
            val message = "A connection to " + connection.route.address.url + " was leaked. " +
                "Did you forget to close a response body?"
            Platform.instance.reportLeak(callReference.callStackTrace, message)

            calls.removeAt(i)
            connection.noNewExchanges = true

            // If this was the last allocation, the connection is eligible for immediate eviction.
            if (calls.isEmpty()) {
                connection.idleAtNs = now - keepAliveDurationNanos
                return 0
            }
        }

        return calls.size
    }
}
