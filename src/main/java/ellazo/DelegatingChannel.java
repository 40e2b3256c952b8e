/*
 * Makes a channel that is also a coroutine job. Every channel operation except cancel goes
 * straight to delegate, while the job state and cancellation machinery come from Wrapper.
 * Cancelling goes through cancel, which does nothing when the job has already completed
 * exceptionally or is cancelling. Otherwise it hands a non-null cause to cancelImpl, which cancels
 * the delegate channel first and then this coroutine, so both stop with the same cause.
 */
package ellazo;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.CompletedExceptionally;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.JobCancellationException;
import kotlinx.coroutines.selects.SelectClause1;
import java.util.concurrent.CancellationException;

/**
 * Channel that delegates all implementation to the other [delegate] channel.
 */
public class DelegatingChannel<E> extends Wrapper<Unit> implements Channel<E> {

    /**
     * Receives every send, receive, try, select and close-handler call. It is set once in the
     * constructor and is also cancelled by cancelImpl, so cancelling this object cancels the
     * underlying channel too.
     */
    public final Channel<E> delegate;

    public DelegatingChannel(CoroutineContext2 coroutineContext, ChannelImpl delegateChannel) {
        super(coroutineContext, true);
        delegate = delegateChannel;
    }

    /* ------------------------------------------------------------------- *
     * Send/Close
     * ------------------------------------------------------------------- */

    @Override
    public final Object send(E element, Continuation<? super Unit> continuation) {
        // May suspend; the delegate's return value, including any suspension marker, is passed
        // through unchanged.
        return delegate.send(element, continuation);
    }

    @Override
    public final boolean close(Throwable cause) {
        // Only closes the delegate for sending; nothing here cancels or completes this job.
        return delegate.close(cause);
    }

    @Override
    public final void cancel(final CancellationException cause) {
        // State is read once so both checks below see the same snapshot.
        Object state = getState();
        // Nothing to do if already cancelled
        if (state instanceof CompletedExceptionally
                || (state instanceof JobSupport.Finishing && ((JobSupport.Finishing) state).isCancelling())) {
            // Returning early keeps a repeated cancel from building another exception and running
            // cancelImpl again.
            return;
        }

        // A null cause is replaced by a JobCancellationException carrying this job's message and
        // this object as the job, so cancelImpl never gets null.
        cancelImpl(cause != null ? cause :
            new JobCancellationException(cancellationExceptionMessage(), null, this));
    }

    @Override
    public final void cancelImpl(final CancellationException cause) {
        // The channel is cancelled before the coroutine, so its pending operations fail with the
        // same cause that cancels the job.
        delegate.cancel(cause);
        cancelCoroutine(cause);
    }

    @Override
    public final boolean isClosedForSend() {
        return delegate.isClosedForSend();
    }

    /* ------------------------------------------------------------------- *
     * Receive
     * ------------------------------------------------------------------- */

    @Override
    public final Object receive(Continuation<? super E> continuation) {
        return delegate.receive(continuation);
    }

    @Override
    public final SelectClause1<ChannelResult<E>> receiveCatching() {
        return delegate.receiveCatching();
    }

    @Override
    public final ChannelIterator<E> iterator() {
        return delegate.iterator();
    }

    /* ------------------------------------------------------------------- *
     * Try
     * ------------------------------------------------------------------- */

    @Override
    public final Object poll() {
        return delegate.poll();
    }

    @Override
    public final Object offer(E element) {
        return delegate.offer(element);
    }

    /* ------------------------------------------------------------------- *
     * select
     * ------------------------------------------------------------------- */

    @Override
    public final Object selectReceive(ReceiveRequest select) {
        return delegate.selectReceive(select);
    }

    /* ------------------------------------------------------------------- *
     * on close
     * ------------------------------------------------------------------- */

    @Override
    public final void invokeOnClose(Function1<? super Throwable, Unit> handler) {
        delegate.invokeOnClose(handler);
    }
}
