/*
 * Coroutine completion handler that closes the delegate channel: normally on a result, and with
 * the cause on failure.
 */
package ellazo;

import kotlinx.coroutines.channels.Channel;

public final class ChannelSubscriber<E> extends DelegatingChannel implements ChannelResultHandler<E> {

    public ChannelSubscriber(CoroutineContext2 coroutineContext2, Channel channel) {
        super(coroutineContext2, channel);
    }

    @Override // ellazo.DelegatingChannel
    public final boolean a() {
        return super.a();
    }

    @Override // ellazo.DelegatingChannel
    public final void handleResult(Object unit) {
        delegate.close(null);
    }

    @Override // ellazo.DelegatingChannel
    public final void handleException(Throwable th, boolean z) {
        // A failure reaches the context's exception handling only when close returns false and z
        // is false.
        if (!delegate.close(th) && !z) {
            CoroutineExceptionHandling.handle(context, th);
        }
    }
}
