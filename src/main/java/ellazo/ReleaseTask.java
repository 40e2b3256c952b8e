/*
 * Runnable that, while holding the owner's lock, calls the owner's cancel callback if one is set.
 */
package ellazo;

public final class ReleaseTask implements Runnable {
    public final CancelListener2 owner;

    public ReleaseTask(CancelListener2 cancelListener2) {
        this.owner = cancelListener2;
    }

    @Override
    public final void run() {
        // Reading and calling the callback under the lock keeps code using the same lock from
        // swapping it between the null check and the call.
        synchronized (this.owner.lock) {
            CancelCallback callback = this.owner.callback;
            if (callback != null) {
                callback.onCancel();
            }
        }
    }
}
