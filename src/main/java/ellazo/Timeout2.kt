package ellazo

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

open class Timeout2 : Timeout() {
    /** True if this node is currently in the queue.  */
    private var inQueue: Boolean = false

    /**
     * The next node in the linked list. Null if this timeout is not scheduled or if this timeout
     * is the last in the queue.
     */
    private var next: Timeout2? = null

    /** When the timeout will take effect, in **nanoTime** units.  */
    private var timeoutAt: Long = 0

    /** Schedules this timeout in the watchdog's queue.  */
    @Suppress("NestedBlockDepth")
    fun enter() {
        val timeoutNanos = timeoutNanos()
        val hasDeadline = hasDeadline()
        // Nothing to schedule; inQueue stays false, so a later exit() returns false.
        if (timeoutNanos == 0L && !hasDeadline) {
            return // No timeout and no deadline? Don't bother with the queue.
        }

        synchronized(Timeout2::class.java) {
            // A second enter() without exit() throws IllegalStateException.
            check(!inQueue) { "Unbalanced enter/exit" }
            inQueue = true

            // head is a sentinel, not a real timeout. It is null only before first use or after an
            // idle watchdog exits, so a new sentinel and watchdog are created together.
            if (head == null) {
                head = Timeout2()
                val watchdog = Watchdog()
                watchdog.start()
            }

            val now = System.nanoTime()
            when {
                timeoutNanos != 0L && hasDeadline ->
                    // Compute the earliest event given the timeout and deadline.
                    timeoutAt = now + minOf(timeoutNanos, deadlineNanoTime() - now)
                timeoutNanos != 0L ->
                    // Compute the timeout.
                    timeoutAt = now + timeoutNanos
                hasDeadline ->
                    // Compute the deadline.
                    timeoutAt = deadlineNanoTime()
                else ->
                    throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos = timeoutAt - now
            var prev = head
            while (true) {
                // Compares times relative to now rather than absolute nanoTime values, which may
                // wrap. The strict < places a new node after existing nodes with equal times.
                if (prev!!.next == null || remainingNanos < prev.next!!.timeoutAt - now) {
                    break
                }
                prev = prev.next
            }
            next = prev!!.next
            prev.next = this
            // The watchdog sleeps until the front node is due, so it must wake only when the front
            // changes.
            if (prev == head) {
                (Timeout2::class.java as Object).notify() // Wake up the watchdog when inserting at the front.
            }
        }
    }

    /** Returns true if the timeout occurred.  */
    @Suppress("NestedBlockDepth")
    fun exit(): Boolean {
        synchronized(Timeout2::class.java) {
            // Covers exit() without a scheduled enter(), including enter() calls that had no
            // timeout.
            if (!inQueue) return false
            inQueue = false

            // Remove the node from the linked list.
            var prev = head
            while (prev != null) {
                // Still linked means the watchdog has not taken it, so it did not time out.
                if (prev.next == this) {
                    prev.next = next
                    next = null
                    return false
                }
                prev = prev.next
            }

            // The node wasn't found in the linked list: it must have timed out!
            return true
        }
    }

    /**
     * Returns an IOException to represent a timeout. By default this method returns
     * [java.io.InterruptedIOException]. If `cause` is non-null the interrupted
     * exception's cause will be set to `cause`.
     *
     * @param cause the cause if one exists.
     */
    open fun timeoutException(cause: IOException?): IOException {
        val e = InterruptedIOException("timeout")
        if (cause != null) {
            e.initCause(cause)
        }
        return e
    }

    /** Invoked by the watchdog thread when the time between calls to [enter]
     * and [exit] has exceeded the timeout.  */
    open fun timedOut() {}

    /** Watches the queue for timeouts.  */
    class Watchdog : Thread("Okio Watchdog") {
        init {
            // A daemon thread does not keep the JVM alive.
            isDaemon = true
        }

        @Suppress("NestedBlockDepth")
        override fun run() {
            while (true) {
                try {
                    var timedOut: Timeout2? = null
                    synchronized(Timeout2::class.java) {
                        // A null result means no node is due yet, or the thread woke early; the
                        // loop waits again.
                        timedOut = Timeout2.awaitNext()

                        // Didn't find a node to interrupt. Try again.
                        if (timedOut == null) return@synchronized

                        // The queue is completely empty. Let this thread exit and let another watchdog thread
                        // get created on the next call to [enter].
                        if (timedOut == head) {
                            // Cleared under the lock, so the next enter() creates a fresh sentinel
                            // and thread.
                            head = null
                            return
                        }
                    }

                    // Close the timed out node.
                    timedOut?.timedOut()
                } catch (ignored: InterruptedException) {
                }
            }
        }
    }

    companion object {
        /**
         * The watchdog thread processes a linked list of pending timeouts, sorted in the order to be
         * triggered. The lock on Timeout2.class guards the queue.
         *
         *
         * Head's 'next' points to the first element of the linked list.
         */
        var head: Timeout2? = null

        /** Duration for watchdog thread to be idle before it exits.  */
        val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        /**
         * 60 s = 60,000 ms = 60,000,000,000 ns.
         */
        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)

        /**
         * Removes and returns the node at the head of the list, waiting for it to time out if necessary.
         * This returns [head] if there was no node at the head of the list when starting,
         * and there continues to be no node after waiting [IDLE_TIMEOUT_MILLIS].
         */
        @Throws(InterruptedException::class)
        fun awaitNext(): Timeout2? {
            // Get the next eligible node.
            val node = head!!.next

            // The queue is empty. Wait until either something is enqueued or the idle timeout elapses.
            if (node == null) {
                val startNanos = System.nanoTime()
                (Timeout2::class.java as Object).wait(IDLE_TIMEOUT_MILLIS)
                // wait() can return early through notify or a spurious wakeup. The queue must
                // still be empty and the full idle period must have passed.
                return if (head!!.next == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS) {
                    head // The idle timeout elapsed.
                } else null
            }

            // Split into whole millis plus leftover nanos. For example, 2,500,000 ns gives wait(2,
            // 500000).
            val waitNanos = node.timeoutAt - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // Waiting for any interim.
                val millis = waitNanos / 1000000L
                (Timeout2::class.java as Object).wait(millis, (waitNanos - millis * 1000000L).toInt())
                // The caller re-reads the head, since it may have changed while waiting.
                return null
            }

            // The head of the queue has timed out. Remove it.
            head!!.next = node.next
            node.next = null
            return node
        }
    }
}
