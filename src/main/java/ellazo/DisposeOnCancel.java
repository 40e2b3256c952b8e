/*
 * Cancellation handler that disposes the stored handle when cancelled; invoke is the function
 * form, which casts its argument to the cause and returns Unit.
 */
package ellazo;

import kotlinx.coroutines.DisposableHandle;

public final class DisposeOnCancel extends CancelHandler {
    public final DisposableHandle handle;

    public DisposeOnCancel(DisposableHandle handle) {
        this.handle = handle;
    }

    @Override
    public final void onCancellation(Throwable cause) {
        this.handle.dispose();
    }

    @Override
    public final Object invoke(Object p1) {
        this.onCancellation((Throwable) p1);
        return Unit.INSTANCE;
    }
}
