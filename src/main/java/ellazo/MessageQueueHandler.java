/*
 * Batches payloads onto a Looper. enqueue may run on any thread: it appends to the queue and posts
 * one handler message only when none is pending. handleMessage runs on the looper thread and
 * delivers queued items to the consumer until the queue is empty or the batch time is used up. In
 * that case it posts a follow-up message so other looper work can run between batches. The
 * scheduled flag is read and written under this object's lock.
 */
package ellazo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public final class MessageQueueHandler extends Handler {

    public final Continuation2 consumer;
    public final int batchDurationMs;
    public final EventQueue queue;
    /**
     * True from the moment a message is posted until a drain finds the queue empty, so at most one
     * drain message is pending at a time.
     */
    public boolean scheduled;

    public MessageQueueHandler(Continuation2 consumer, Looper looper) {
        super(looper);
        this.consumer = consumer;
        this.batchDurationMs = 10;
        this.queue = new EventQueue();
    }

    public final void enqueue(Object payload, EventTarget target) {
        // The pooled item is obtained outside the lock; only the queue append and flag check need
        // it.
        RecyclingPool item = RecyclingPool.obtain(payload, target);
        synchronized (this) {
            queue.enqueue(item);
            if (!scheduled) {
                scheduled = true;
                if (!sendMessage(obtainMessage())) {
                    // Handler.sendMessage returns false when the looper is exiting; the failure
                    // surfaces as EventDeliveryException.
                    throw new EventDeliveryException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        long started = SystemClock.uptimeMillis();
        boolean delayed = false;
        try {
            while (true) {
                // The first poll runs without the lock. A null result is rechecked under the lock,
                // so an enqueue racing with this check is either seen by the second poll or finds
                // scheduled false and posts a new message.
                RecyclingPool message = queue.poll();
                if (message == null) {
                    synchronized (this) {
                        message = queue.poll();
                        if (message == null) {
                            scheduled = false;
                            delayed = true;
                            return;
                        }
                    }
                }
                consumer.deliver(message);
                // hand the rest of the queue to a new message once the batch time is used up
                if (SystemClock.uptimeMillis() - started >= (long) batchDurationMs) {
                    // For example, with started at 1000 ms and a delivery finishing at 1012 ms, 12
                    // >= 10 ends this batch. The remaining items are handled by the next message.
                    if (!sendMessage(obtainMessage())) {
                        throw new EventDeliveryException("Could not send handler message");
                    } else {
                        delayed = true;
                        break;
                    }
                }
            }
        } finally {
            // scheduled is left as is when a follow-up message was sent or the empty queue already
            // cleared it under the lock; an exception clears it.
            if (!delayed) {
                synchronized (this) {
                    scheduled = false;
                }
            }
        }
    }
}
