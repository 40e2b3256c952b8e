/*
 * Stores a fixed number of channel cells, each as an element and a state in one atomic array, with
 * slot i at positions 2i and 2i+1. onCancellation uses a compare-and-set to move a cancelled
 * waiter's cell to an interrupted state and clears its element. It then reports a cancelled
 * receiver to the channel, or passes a cancelled sender's element to the undelivered-element
 * handler.
 */
package ellazo

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.Waiter
import java.util.concurrent.atomic.AtomicReferenceArray

import kotlin.coroutines.CoroutineContext

internal class ChannelSegment<E>(
    id: Long,
    prev: ChannelSegment<E>?,
    internal val channel: Channel<E>?,
    pointers: Int
) : Segment<ChannelSegment<E>>(id, prev, pointers) {

    override val numberOfSlots: Int get() = ChannelConstants.SEGMENT_SIZE

    // Element and state of each slot, stored next to each other.
    private val states = AtomicReferenceArray<Any?>(ChannelConstants.SEGMENT_SIZE * 2)

    // The current states of cells with [index] is updating atomically.
    private fun getState(index: Int): Any? = states.get(index * 2 + 1)

    fun setState(index: Int, value: CellState) {
        states.set(index * 2 + 1, value)
    }

    fun compareAndSetState(index: Int, from: Any?, value: Any?) =
        states.compareAndSet(index * 2 + 1, from, value)

    fun getElement(index: Int) = states.get(index * 2)

    /**
     * lazySet gives an ordered write that other threads may observe later than with a plain set.
     */
    fun setElement(index: Int, value: Any?) = states.lazySet(index * 2, value)

    override fun onCancellation(index: Int, context: CoroutineContext) {
        // Sender cancellations arrive with the slot offset by SEGMENT_SIZE; for example,
        // SEGMENT_SIZE + 3 means slot 3 on the sending side.
        val isSender = index >= ChannelConstants.SEGMENT_SIZE
        val i = if (isSender) index - ChannelConstants.SEGMENT_SIZE else index
        // The element is read before any state change, because the cleanup paths below null it
        // before the handler receives it.
        val element = getElement(i)
        // Update the cell state first.
        while (true) {
            val state = getState(i)
            when {
                state is Waiter || state is ExpandedWaiter -> {
                    val updState = if (isSender) ChannelConstants.INTERRUPTED_SEND_STATE else ChannelConstants.INTERRUPTED_RECEIVE_STATE
                    // Only the thread whose compare-and-set wins does the cleanup; a losing thread
                    // rereads the state on the next pass of the loop.
                    if (compareAndSetState(i, state, updState)) {
                        setElement(i, null)
                        finishSlot(i, !isSender)
                        if (isSender) channel!!.onUndeliveredElement?.let { UndeliveredElements.callUndeliveredElement(it, element, context) }
                        return
                    }
                }

                // Another thread is partway through updating the cell, so this spins until the
                // state settles.
                state == ChannelConstants.BUSY_STATE -> continue

                state == ChannelConstants.PENDING_STATE -> continue

                state == ChannelConstants.INTERRUPTED_SEND_STATE -> {
                    setElement(i, null)
                    if (isSender) channel!!.onUndeliveredElement?.let { UndeliveredElements.callUndeliveredElement(it, element, context) }
                    return
                }

                state == ChannelConstants.INTERRUPTED_RECEIVE_STATE -> {
                    setElement(i, null)
                    if (isSender) channel!!.onUndeliveredElement?.let { UndeliveredElements.callUndeliveredElement(it, element, context) }
                    return
                }

                state == ChannelConstants.DONE_STATE -> return

                state == ChannelConstants.SKIPPED_STATE -> return

                state == ChannelConstants.CLOSED_STATE -> return

                else -> error("unexpected state: $state")
            }
        }
    }

    private fun finishSlot(i: Int, key: Boolean) {
        if (key) {
            // Passes the cell's global index; for example, slot 5 of segment id 2 gives 2 *
            // SEGMENT_SIZE + 5.
            channel!!.onReceiverCancelled(id * ChannelConstants.SEGMENT_SIZE + i)
        }
        onSlotCleaned()
    }
}
